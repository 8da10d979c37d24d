/*
 * Routes a poll-result upload error to the view. Auth failures go to authError, and any other
 * error goes to the general error callback instead of errorSyncing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

internal class SyncPollResultErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        if (p1.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(p1.localizedMessage)
        }
    }
}
