package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

internal class TaskListErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // An HTTP 401 status routes to authError; any other failure shows its raw localized
        // message.
        if (throwable.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(throwable.localizedMessage)
        }
    }
}
