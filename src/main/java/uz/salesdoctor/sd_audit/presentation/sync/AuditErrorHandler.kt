/*
 * Error callback for the audit-list request. An unauthorized failure goes to the view's auth-error
 * flow, and anything else shows the throwable's localized message.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

class AuditErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Only an HTTP 401 status routes to the auth-error flow.
        if (error.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(error.localizedMessage)
        }
    }
}
