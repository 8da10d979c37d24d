package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

/**
 * Only an exact "HTTP 401 Unauthorized" message counts as an auth error; any other failure shows
 * its raw message.
 */
class LoadPollErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (it.localizedMessage == "HTTP 401 Unauthorized")
            presenter.view.authError(context)
        else {
            presenter.view.error(it.localizedMessage)
        }
    }
}
