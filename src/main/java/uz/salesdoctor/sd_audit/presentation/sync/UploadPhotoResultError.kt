package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.net.isUnauthorized

class UploadPhotoResultError(val presenter: SyncPresenter, val context: Context) : (
    Throwable
) -> Unit {

    override fun invoke(it: Throwable) {
        // A 401 is recognised by its HTTP status; anything else shows as a generic
        // error.
        if (it.isUnauthorized()) {
            presenter.view.authError(context)
            return
        }

        presenter.view.error(it.localizedMessage)
    }
}
