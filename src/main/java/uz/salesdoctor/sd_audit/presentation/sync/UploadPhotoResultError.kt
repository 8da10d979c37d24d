package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import uz.salesdoctor.sd_audit.data.Const

class UploadPhotoResultError(val presenter: SyncPresenter, val context: Context) : (
    Throwable
) -> Unit {

    override fun invoke(it: Throwable) {
        // A 401 is recognised by its HTTP status; anything else shows as a generic
        // error.
        if ((it as? HttpException)?.code() == Const.AUTH_ERROR_CODE) {
            presenter.view.authError(context)
            return
        }

        presenter.view.error(it.localizedMessage)
    }
}
