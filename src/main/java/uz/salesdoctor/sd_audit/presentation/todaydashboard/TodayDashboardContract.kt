/*
 * Declares the MVP contract for today's dashboard. The presenter fetches the first data set
 * through loadData and later pages through loadDataByPage. The view receives the summary status,
 * the first detail list, further page items, progress and empty-state changes, and auth errors.
 */
package uz.salesdoctor.sd_audit.presentation.todaydashboard

import android.content.Context

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.DashboardStatus
import uz.salesdoctor.sd_audit.pojo.Detail

interface TodayDashboardContract {
    interface Presenter : IBaseNetworkPresenter {
        fun loadData(context: Context)
        fun loadDataByPage()
        fun logOut()

    }

    interface View : BaseNetworkMVPView {
        fun showLoadPageView(totalSize: Int)
        fun setData(data: DashboardStatus)
        fun setDetailsList(data: List<Detail>)
        fun setMoreDataView(data: List<Detail>)
        fun showProgressBar()
        fun hideProgressBar()

        fun noDataView(context: Context, data: String, icon: Int)
        fun showDataView()
        fun isSwipeRefreshLayout(isRefresh: Boolean)
        fun authError(context: Context)
    }
}
