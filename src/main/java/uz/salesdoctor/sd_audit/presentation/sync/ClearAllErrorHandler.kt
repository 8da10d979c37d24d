/*
 * Error callback that shows the failure's localized message, with no unauthorized branch.
 */
package uz.salesdoctor.sd_audit.presentation.sync

class ClearAllErrorHandler(private val presenter: SyncPresenter) : Function1<Throwable, Unit>{
    override fun invoke(error: Throwable) {
        presenter.view.error(error.localizedMessage)
    }
}
