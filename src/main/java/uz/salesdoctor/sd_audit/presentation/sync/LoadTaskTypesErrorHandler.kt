package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import uz.salesdoctor.sd_audit.data.Const

/**
 * Only an HTTP 401 status counts as an auth error; any other failure shows
 * its raw message.
 */
class LoadTaskTypesErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if ((it as? HttpException)?.code() == Const.AUTH_ERROR_CODE)
            presenter.view.authError(context)
        else {
            presenter.view.error(it.localizedMessage)
        }
    }
}
