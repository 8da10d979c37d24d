package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

class ClientCategoryErrorHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<Throwable, Unit>{
    override fun invoke(error: Throwable) {
        if (error.localizedMessage == "HTTP 401 Unauthorized") {
            presenter.view.authError(context)
        } else {
            presenter.view.error(error.localizedMessage)
        }
    }
}
