/*
 * Reports a failed poll load through clientNotFound, the path used for failed audit and client
 * loads.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class GetPollsError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.clientNotFound(error.localizedMessage)
    }

}
