package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context


import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.utils.LogUtils

class ClientsResponseObserver(
    private val context: Context,
    private val presenter: SyncPresenter
) :
    Observer<ResponseBody> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(response: ResponseBody) {
        val _context = context
        // response.string() consumes the body stream, so the body is read once, then logged and saved.
        val json = response.string()
        LogUtils.responseLog(_context, "clientsV2", 200, json)
        presenter.saveClients(json, _context)
    }

    override fun onError(e: Throwable) {
        // A 401 is recognised by its HTTP status and goes to the auth flow instead of the
        // generic error.
        if (e.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(e.localizedMessage)
        }
    }
}
