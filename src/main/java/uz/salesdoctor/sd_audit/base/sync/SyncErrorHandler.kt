package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

class SyncErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // This compares the HTTP status. Any other failure goes to errorSyncing.
        if (e.isUnauthorized()) {
            presenter.view.authError(context)
        } else
            presenter.view.errorSyncing(e.localizedMessage)
    }
}
