/*
 * Reports a failed task upload to the presenter's view. An auth failure goes to authError with the
 * context, and any other error goes to errorSyncing with its localized message.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

internal class SyncTaskErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Only an HTTP 401 status counts as an auth failure.
        if (p1.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            presenter.view.errorSyncing(p1.localizedMessage)
        }
    }
}
