/*
 * Loads an auditor summary for a date range and a set of status ids, then passes the results to
 * the view. The request is built from stored preferences plus the arguments, logged as JSON, sent
 * on the io scheduler and handled on the main thread. When agent rows come back, the presenter
 * rebuilds the stored status filter list with the requested ids marked as selected, then hands the
 * summary and the rows to the view. Empty data or a failure hides the progress bar and shows the
 * empty state.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.HttpException
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.Summary
import uz.salesdoctor.sd_audit.pojo.SummeryList
import uz.salesdoctor.sd_audit.utils.LogUtils

class OrderByAgentPresenter(override val view: OrderByAgentContract.View) : BaseNetworkPresenter(view), OrderByAgentContract.Presenter {
    override fun requestClientBalance(context: Context,fromDate: Long,toDate: Long,status :MutableList<Int>) {
        manageDisposable {
            view.showProgressBar()
            val summary = Summary()
            summary.deviceToken = PrefStorage.preferenceManager.deviceToken
            summary.positionId = PrefStorage.preferenceManager.positionId
            summary.userId = PrefStorage.preferenceManager.userId
            summary.status = status
            summary.lang = PrefStorage.preferenceManager.getUiLocale()
            // The range field is always sent as the literal "date", while from and to carry the
            // caller's bounds unchanged.
            summary.bydate = "date"
            summary.from = fromDate
            summary.to = toDate


            val jsonRequest = Gson().toJson(summary)
            LogUtils.requestLog(context, "getSummary", "/api3/auditor/getSummary", jsonRequest)
            // Because of observeOn, both callbacks run on the main thread, so they can touch the
            // view directly.
            ServiceGenerator.getRetrofit().getSummary(summary).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

                val jsonResponse = Gson().toJson(it)
                LogUtils.responseLog(context, "getSummary", 200, jsonResponse)
                view.hideProgressBar()
                // Only agents.data decides between the data view and the empty state, even if
                // statuses or summary are present.
                if (!it.agents.data.isEmpty()){
                    view.showDataView()

                    val list = mutableListOf<FilterItem>()

                    // Each status from the response becomes an unselected FilterItem whose id is
                    // the status id as a string.
                    for (st in it.status) {
                        list.add(FilterItem(st.id.toString(), st.name, false))
                    }

                    // Mark the filter items matching the requested statuses
                    status.forEach{
                        // For example, requested [2, 5] against response statuses 1, 2 and 3
                        // selects only item 2, and 5 matches nothing and is ignored.
                        val id = it.toInt()
                        list.forEach {item ->
                            if (id == item.id.toInt()) item.selected = true
                        }
                    }


                    // Clearing first leaves the stored list holding only this response's statuses.
                    PrefStorage.preferenceManager.saveBalanceFilterClear()
                    PrefStorage.preferenceManager.saveBalanceFilterList(list)


                    view.setStatusDetails(it.summary)

                    val dataList = mutableListOf<SummeryList>()
                    // Each row is a positional array, and elements 0 to 5 map in order to the
                    // SummeryList fields.
                    it.agents.data.forEach {list ->
                        dataList.add(SummeryList(list[0],list[1],list[2],list[3],list[4],list[5]))
                    }
                    view.setData(dataList as ArrayList<SummeryList>)
                }
                else view.emptyData()
            }, {

                view.hideProgressBar()
                view.emptyData()

                // Other error types get only the empty state and no message.
                if (it is IOException) {
                    view.showNetworkError()
                } else if (it is HttpException) {
                    val error = it.localizedMessage
                    view.error(error)
                }
            })
        }
    }



    override fun logOut() {
        PrefStorage.preferenceManager.removeCurrentProfile(PrefStorage.preferenceManager.getCurrentProfile()!!)
    }
}
