/*
 * Loads today's dashboard totals for the stored device token, user and position, and shows the
 * result or an error state on the view. When the response carries detail rows, they are saved
 * through DbServiceImpl and read back one page at a time rather than handed straight to the view.
 * loadData resets the paging fields page, totalPage and totalSize, and loadDataByPage then
 * advances them, so loadData has to succeed before paging does anything.
 */
package uz.salesdoctor.sd_audit.presentation.todaydashboard

import android.content.Context

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.DashboardRequest
import uz.salesdoctor.sd_audit.utils.LogUtils

class TodayDashboardPresenter(override val view: TodayDashboardContract.View) : BaseNetworkPresenter(view), TodayDashboardContract.Presenter {

    private val dbServiceImpl = DbServiceImpl()
    /**
     * Remaining pages after page 0, as detail size divided by 100, for example 250 rows gives 2.
     */
    var totalPage: Int = 0
    var page: Int = 0
    /**
     * Rows not yet shown. It drops by 100 after each page is set on the view and can go negative
     * on the last page.
     */
    var totalSize = 0

    override fun loadData(context: Context) {
        view.isSwipeRefreshLayout(true)
        val deviceToken = PrefStorage.preferenceManager.deviceToken
        val userId = PrefStorage.preferenceManager.userId
        val positionId = PrefStorage.preferenceManager.positionId
        // Formats today's date as year-month-day using the device's default calendar.
        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)

        val request = DashboardRequest(deviceToken, userId, positionId, currentDate)

        val jsonString = Gson().toJson(request)
        LogUtils.requestLog(context, "getTodayDashboardStatus", "api3/auditor/total", jsonString)

        // The network subscription is handed to manageDisposable from BaseNetworkPresenter; the
        // nested database subscriptions below are not.
        manageDisposable {
            ServiceGenerator.getRetrofit().getTodayDashboardStatus(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        if (it.success) {
                            val responseJson = Gson().toJson(it)
                            LogUtils.responseLog(context, "getTodayDashboardStatus", 200, responseJson)
                            view.showDataView()

                            view.setData(it)

                            // Restarting at page 0 makes a refresh reload from the first page
                            // instead of carrying on from earlier scrolling.
                            page = 0
                            if (it.detail.isNotEmpty()) {
                                // details are stored locally and shown in pages of 100
                                totalSize = it.detail.size
                                // Integer division. With 250 rows, totalPage is 2, and totalSize
                                // goes 250, 150, 50 and then -50 across pages 0, 1 and 2.
                                totalPage = (it.detail.size / 100)
                                dbServiceImpl.saveDetailList(it.detail)
                                        .subscribe({
                                            // Page 0 is read only after saveDetailList completes,
                                            // so the first page comes from the freshly saved list.
                                            dbServiceImpl.getDetailsByPage(page)
                                                    .subscribe({ list ->
                                                        view.isSwipeRefreshLayout(false)
                                                        view.setDetailsList(list)
                                                        totalSize -= 100
                                                        view.showLoadPageView(totalSize)
                                                    }, {})
                                        }, {
                                            view.isSwipeRefreshLayout(false)
                                        })
                            } else {
                                view.isSwipeRefreshLayout(false)
                                view.showDataView()
                            }

                        } else {
                            // An auth failure can come inside a non-success body, matched either
                            // by this exact message text or by the status field.
                            if (it.message == "device Token invalid" || it.httpStatus == Const.AUTH_ERROR_CODE) {
                                LogUtils.responseLog(context, "getTodayDashboardStatus", Const.AUTH_ERROR_CODE, "")
                                view.isSwipeRefreshLayout(false)
                                view.authError(context)
                            } else {
                                view.isSwipeRefreshLayout(false)
                                view.noDataView(context, it.message ?: "", R.drawable.ic_cloud_computing)
                            }
                        }

                    }, {
                        view.isSwipeRefreshLayout(false)
                        // IOException is treated as a connectivity problem and gets the
                        // no-connection text and icon. Any other error shows its own message.
                        if (it is IOException) {
                            view.noDataView(context, context.getString(R.string.error_internet_connection_), R.drawable.ic_no_wifi)
                        } else {
                            view.noDataView(context, it.localizedMessage, R.drawable.ic_cloud_computing)
                        }

                        // An HTTP 401 arrives here as an exception and is matched by its status
                        // code. The error view is still shown before the auth error.
                        if (it.isUnauthorized()) {
                            view.authError(context)
                        }


                    })
        }
    }

    override fun loadDataByPage() {
        // Does nothing when loadData has not yet run, found fewer than 100 rows, or all extra
        // pages are already loaded.
        if (totalPage > 0) {
            view.showProgressBar()
            // Moves to the next page before reading, so the first call here fetches page 1.
            page += 1
            dbServiceImpl.getDetailsByPage(page)
                    .subscribe({ detailsList ->
                        view.hideProgressBar()
                        view.setMoreDataView(detailsList)
                        totalSize -= 100
                        view.showLoadPageView(totalSize)
                        // Counts down so the guard above stops further loads after the last page.
                        totalPage--
                    }, {})
        }
    }


    override fun logOut() {
        // The !! throws if no current profile is stored.
        PrefStorage.preferenceManager.removeCurrentProfile(PrefStorage.preferenceManager.getCurrentProfile()!!)
    }
}
