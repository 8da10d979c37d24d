/*
 * Fetches the GPS visit report for one date and passes it to the view. loadData builds a
 * VisitByGps request from the stored device token, position id and user id plus the given date,
 * then logs it as JSON. It sends the request through the Retrofit service on the IO scheduler and
 * observes the result on the main thread. Success is logged and handed to setViewPager, while
 * failures go to the base presenter's onError, all inside the base class's manageDisposable.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps

import android.app.Activity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.VisitByGps
import uz.salesdoctor.sd_audit.utils.LogUtils

class ReportVisitByGpsPresenter(override val view: ReportVisitByGpsContract.View) : BaseNetworkPresenter(view), ReportVisitByGpsContract.Presenter {
    /**
     * The manager is fetched once at construction, but its token and ids are read again on each
     * loadData call.
     */
    private val preferenceManager: PreferenceManager = PrefStorage.getPreferenceManager()

    override fun loadData(context: Activity, date: Long) {
        manageDisposable {
            val visitByGps = VisitByGps()
            visitByGps.deviceToken = preferenceManager.deviceToken
            visitByGps.positionId = preferenceManager.positionId
            visitByGps.userId = preferenceManager.userId
            visitByGps.date = date
            // The request body is logged before sending, under the call name and endpoint path.
            LogUtils.requestLog(context, "getVisitByGps", "api3/auditor/gpsVisit", Gson().toJson(visitByGps))
            ServiceGenerator.getRetrofit().getVisitByGps(visitByGps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        LogUtils.responseLog(context, "getVisitByGps", 200, Gson().toJson(response))
                        // This runs on the main thread because of observeOn, so the view can build
                        // its pager directly.
                        view.setViewPager(response)
                    },
                            { e ->
                                // Errors, an expired session included, show their message
                                onError(e)
                            })
        }
    }
}
