/*
 * Error callback that, like DeleteClientInfoError, hands the Throwable's localized message to the
 * view's errorUpdating unchanged.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeleteClientInfoErrorWrappedTwice
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }

}
