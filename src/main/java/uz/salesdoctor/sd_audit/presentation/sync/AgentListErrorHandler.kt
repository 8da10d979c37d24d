package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import uz.salesdoctor.sd_audit.data.Const

class AgentListErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit>{
    override fun invoke(error: Throwable) {
        // Only an HTTP 401 status routes to the auth-error flow.
        if ((error as? HttpException)?.code() == Const.AUTH_ERROR_CODE) {
            presenter.view.authError(context)
        } else {
            presenter.view.error(error.localizedMessage)
        }
    }
}
