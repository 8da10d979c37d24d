package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log
import uz.salesdoctor.sd_audit.net.isUnauthorized

internal class TaskUploadErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Only an HTTP 401 status reaches authError. Other failures are
        // logged, and the view gets no error.
        if (throwable.isUnauthorized()) {
            presenter.view.authError(context)
        } else {
            Log.d("taskList", "Error")
        }
    }
}
