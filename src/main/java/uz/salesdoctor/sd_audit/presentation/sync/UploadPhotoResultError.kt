package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

class UploadPhotoResultError(val presenter: SyncPresenter, val context: Context) : (
    Throwable
) -> Unit {

    override fun invoke(it: Throwable) {
        // A 401 is recognised only by this exact message text; anything else shows as a generic
        // error.
        if (it.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
            return
        }

        presenter.view.error(it.localizedMessage)
    }
}
