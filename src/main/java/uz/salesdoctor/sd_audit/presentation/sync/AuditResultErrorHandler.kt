package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

internal class AuditResultErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Only an HTTP 401 status triggers authError. Other failures show their localized
        // message, and the poll upload does not run.
        if (throwable.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(throwable.localizedMessage)
        }
    }
}
