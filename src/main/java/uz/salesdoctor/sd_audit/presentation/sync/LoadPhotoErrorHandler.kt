package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

/**
 * Only an HTTP 401 status counts as an auth error; any other failure shows
 * its raw message.
 */
class LoadPhotoErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (it.isUnauthorized())
            presenter.view.authError(context)
        else {
            presenter.view.error(it.localizedMessage)
        }
    }
}
