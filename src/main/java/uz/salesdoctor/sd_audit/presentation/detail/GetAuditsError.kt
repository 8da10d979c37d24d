/*
 * Reports a failed audit load through clientNotFound with the Throwable's localized message.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class GetAuditsError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.clientNotFound(error.localizedMessage)
    }

}
