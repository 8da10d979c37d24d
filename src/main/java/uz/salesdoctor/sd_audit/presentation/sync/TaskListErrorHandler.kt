package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

internal class TaskListErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // An exact 401 message routes to authError; any other failure shows its raw localized
        // message.
        if (throwable.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else {
            presenter.view.error(throwable.localizedMessage)
        }
    }
}
