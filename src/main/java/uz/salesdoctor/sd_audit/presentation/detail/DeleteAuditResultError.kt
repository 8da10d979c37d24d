/*
 * Error callback that passes the failure's localized message, which may be null, to errorUpdating.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeleteAuditResultError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }

}
