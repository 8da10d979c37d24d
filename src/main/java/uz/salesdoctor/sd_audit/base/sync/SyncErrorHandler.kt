package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

class SyncErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // This compares the exact message text. Any other wording goes to errorSyncing.
        if (e.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else
            presenter.view.errorSyncing(e.localizedMessage)
    }
}
