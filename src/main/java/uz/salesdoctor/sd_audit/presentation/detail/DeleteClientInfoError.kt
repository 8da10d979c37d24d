/*
 * Error callback reporting a failed delete by passing the Throwable's localized message to
 * errorUpdating.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeleteClientInfoError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }
}
