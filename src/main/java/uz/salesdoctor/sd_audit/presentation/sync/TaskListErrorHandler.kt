package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import uz.salesdoctor.sd_audit.data.Const

internal class TaskListErrorHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // An HTTP 401 status routes to authError; any other failure shows its raw localized
        // message.
        if ((throwable as? HttpException)?.code() == Const.AUTH_ERROR_CODE) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(throwable.localizedMessage)
        }
    }
}
