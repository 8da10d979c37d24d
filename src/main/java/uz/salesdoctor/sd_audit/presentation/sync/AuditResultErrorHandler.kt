package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

internal class AuditResultErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Only the exact 401 message triggers authError. Other failures show their localized
        // message, and the poll upload does not run.
        if (throwable.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else {
            presenter.view.error(throwable.localizedMessage)
        }
    }
}
