package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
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
        // string() reads and closes the body, so the raw JSON is read once, then logged and saved.
        val logResponse = response.string()
        LogUtils.responseLog(context, "clientsV2", 200, logResponse)
        presenter.saveClients(logResponse, context)
    }

    override fun onError(e: Throwable) {
        SyncErrorHandler(presenter, context)(e)
    }
}
