package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

class AuditErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Only the exact message "HTTP 401 Unauthorized" routes to the auth-error flow.
        if (error.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else {
            presenter.view.error(error.localizedMessage)
        }
    }
}
