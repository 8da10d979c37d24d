package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

class SyncClientsErrorHandler(private val presenter: SyncPresenter, private val context: Context) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Only an HTTP 401 status counts as an auth failure. Any other failure goes to view.error
        // with its message unchanged.
        if (t.isUnauthorized()){
            presenter.view.authError(context)
        } else {
            presenter.view.error(t.localizedMessage)
        }
    }
}
