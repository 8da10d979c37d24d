/*
 * Shows any error's localized message on the sync view, with no authorization check.
 */
package uz.salesdoctor.sd_audit.presentation.sync

internal class AuditResultListErrorHandler(private val presenter: SyncPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.view.error(throwable.localizedMessage)
    }

}
