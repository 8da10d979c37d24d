/*
 * Loads the client balance report for the stored user and position and gives it to the view as
 * ClientList entries. The request body comes from PrefStorage, and LogUtils logs both the request
 * and the response. The Retrofit call runs off the main thread and delivers its result on the main
 * thread. Each response row is a positional string array whose third column is itself JSON, which
 * is parsed into ClientBalanceDetails.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.ClientBalance
import uz.salesdoctor.sd_audit.pojo.ClientBalanceDetails
import uz.salesdoctor.sd_audit.pojo.ClientList
import uz.salesdoctor.sd_audit.pojo.ReportClientBalance
import uz.salesdoctor.sd_audit.utils.LogUtils

class ClientBalancePresenter(override val view: ClientBalanceContract.View) : BaseNetworkPresenter(view),
    ClientBalanceContract.Presenter {
    /**
     * Every success and error path below hides the progress bar again before it shows data, the
     * empty state or an error.
     */
    override fun requestClientBalance(context: Context) {
        view.showProgressBar()
        manageDisposable {
            val body = ClientBalance().apply {
                deviceToken = PrefStorage.preferenceManager.deviceToken
                positionId = PrefStorage.preferenceManager.positionId
                userId = PrefStorage.preferenceManager.userId
            }
            val methodName = "getClientBalance"
            val url = "/api3/auditor/clientBalance"
            val json = Gson().toJson(body)
            LogUtils.requestLog(context, methodName, url, json)
            // Work runs on the io scheduler and callbacks run on the main thread, so the callbacks
            // can touch the view directly.
            val observable: Observable<ReportClientBalance> = ServiceGenerator.getRetrofit()
                .getClientBalance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe({
                val responseJson = Gson().toJson(it)
                // The logged status is the fixed value 200; it is not read from the HTTP response.
                LogUtils.responseLog(context, methodName, 200, responseJson)
                view.hideProgressBar()
                val clientList = ArrayList<ClientList>()
                // Columns are read by index: 0, 1 and 3 to 6 go straight into ClientList, so every
                // row needs at least seven entries.
                for (list in it.data) {
                    val clientBalanceList = ArrayList<ClientBalanceDetails>()
                    // The third column holds a JSON array of balance rows
                    val listType: Type = object : TypeToken<List<List<String>>>() {}.type
                    val clientBalance: List<List<String>> = Gson().fromJson(list[2], listType)
                    // Each parsed row needs four strings, e.g. ["a","b","c","d"] fills the four
                    // ClientBalanceDetails arguments in that order.
                    for (data in clientBalance) clientBalanceList.add(
                        ClientBalanceDetails(
                            data[0],
                            data[1],
                            data[2],
                            data[3]
                        )
                    )
                    clientList.add(
                        ClientList(
                            list[0],
                            list[1],
                            clientBalanceList,
                            list[3],
                            list[4],
                            list[5],
                            list[6]
                        )
                    )
                }
                // A response with no rows leads to the same emptyData call as a failed request.
                if (clientList.isNotEmpty()) {
                    view.showDataView()
                    view.setData(clientList)
                } else view.emptyData()
            }, {
                view.hideProgressBar()
                view.emptyData()
                // Other error types get only the empty state and no message.
                when (it) {
                    is IOException -> view.showNetworkError()
                    is HttpException -> view.error(it.localizedMessage)
                }
            })
        }
    }

    override fun logOut() {
        // If getCurrentProfile returns null, the !! throws before anything is removed.
        PrefStorage.preferenceManager.removeCurrentProfile(
            PrefStorage.preferenceManager.getCurrentProfile()!!
        )
    }
}
