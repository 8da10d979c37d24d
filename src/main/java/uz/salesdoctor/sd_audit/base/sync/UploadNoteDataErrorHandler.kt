package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import kotlin.Unit

internal data class UploadNoteDataErrorHandler(val presenter: BaseSyncPresenter, val context: Context) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A 401 is matched only by this exact message text; any other text, even null, reports a
        // sync error.
        if (throwable.localizedMessage=="HTTP 401 Unauthorized")
        {
            presenter.view.authError(context)
        }else{
            presenter.view.errorSyncing(throwable.localizedMessage)
        }
    }

}
