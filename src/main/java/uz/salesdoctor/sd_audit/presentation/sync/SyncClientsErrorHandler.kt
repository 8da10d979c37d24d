package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

class SyncClientsErrorHandler(private val presenter: SyncPresenter, private val context: Context) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Only this exact message counts as an auth failure. Any other text, including null, goes
        // to view.error unchanged.
        if (t.localizedMessage == "HTTP 401 Unauthorized"){
            presenter.view.authError(context)
        } else {
            presenter.view.error(t.localizedMessage)
        }
    }
}
