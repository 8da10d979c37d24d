package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

/**
 * Maps a failed client upload to either an auth error or a sync error.
 */
internal class SyncClientsErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Only this exact message text counts as an auth failure.
        if (p1.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else {
            presenter.view.errorSyncing(p1.localizedMessage)
        }
    }
}
