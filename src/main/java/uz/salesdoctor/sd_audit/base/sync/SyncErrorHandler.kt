package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import uz.salesdoctor.sd_audit.data.Const

class SyncErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // This compares the HTTP status. Any other failure goes to errorSyncing.
        if ((e as? HttpException)?.code() == Const.AUTH_ERROR_CODE) {
            presenter.view.authError(context)
        } else
            presenter.view.errorSyncing(e.localizedMessage)
    }
}
