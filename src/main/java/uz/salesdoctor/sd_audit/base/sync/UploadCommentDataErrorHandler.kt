package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import kotlin.Unit
import uz.salesdoctor.sd_audit.net.isUnauthorized

internal data class UploadCommentDataErrorHandler(val presenter: BaseSyncPresenter, val context: Context) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A 401 is matched by its HTTP status; any other failure reports a
        // sync error.
        if (throwable.isUnauthorized()){
            presenter.view.authError(context)
        }else{
            presenter.view.errorSyncing(throwable.localizedMessage)
        }
    }

}
