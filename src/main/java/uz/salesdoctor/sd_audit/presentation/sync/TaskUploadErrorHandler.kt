package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log

internal class TaskUploadErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Only the exact "HTTP 401 Unauthorized" message reaches authError. Other failures are
        // logged, and the view gets no error.
        if (throwable.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else {
            Log.d("taskList", "Error")
        }
    }
}
