package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import uz.salesdoctor.sd_audit.utils.LogUtils

class ClientsObserver(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : Observer<ResponseBody> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(response: ResponseBody) {
        val logResponse = Gson().toJson(response)
        LogUtils.responseLog(context, "clientsV2", 200, logResponse)
        // string() reads and closes the body, so the raw JSON can be read from it only once.
        presenter.saveClients(response.string(), context)
    }

    override fun onError(e: Throwable) {
    }
}
