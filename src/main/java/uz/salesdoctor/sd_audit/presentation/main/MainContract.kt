/*
 * Declares the main screen's view and presenter contract, both extending the shared sync contract.
 * The Presenter takes requests for logout, locale, navigation, daily reports, status numbers and
 * location. The View receives results through callbacks such as setData, counts and
 * loadedResponse.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.Context
import android.location.Location
import uz.salesdoctor.sd_audit.base.sync.BaseSyncContract
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.pojo.ItemNavigation
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.pojo.ReportSaleItem
import uz.salesdoctor.sd_audit.pojo.ReportVisitItem
import uz.salesdoctor.sd_audit.pojo.Visits

interface MainContract {
    interface View : BaseSyncContract.View {
        fun recreateUi()
        fun setData(list: MutableList<ItemNavigation>)
        /**
         * Receives the client list together with the notSync and noSyncPhoto counts.
         */
        fun counts(
            list: List<Client>,
            notSync: Int,
            noSyncPhoto: Int
        )

        /**
         * Either list may be null, so implementations must handle a missing sale or visit list.
         */
        fun loadedResponse(
            saleList: List<ReportSaleItem>?,
            visitList: List<ReportVisitItem>?
        )

        fun isSwipeRefreshLayout(isRefresh: Boolean)

        fun setVisitStatus(visits: Visits)
    }

    interface Presenter : BaseSyncContract.Presenter {
        fun logOut()
        fun setNavigationList(context: MainActivity, isSuperVisor: Boolean)
        fun setUiLocale(language: String)
        /**
         * selectedDate is in epoch milliseconds; callers that omit it get the current time.
         */
        fun getDailyReports(
            context: MainActivity,
            selectedDate: Long = System.currentTimeMillis()
        )

        fun statusNumbers(context: MainActivity)
        fun sendCurrentLocation(context: Context, location: Location)
        fun getProfile(): Profile?
        fun applyLocale(context: Context)
    }
}
