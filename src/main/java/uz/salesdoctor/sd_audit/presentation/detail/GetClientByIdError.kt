/*
 * Error callback that passes a failed client lookup's localized message to the view's
 * clientNotFound.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class GetClientByIdError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.clientNotFound(error.localizedMessage)
    }

}
