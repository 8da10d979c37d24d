/*
 * Error callback that behaves like DeleteClientInfoError: the Throwable's localized message goes
 * to the view's errorUpdating.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeleteClientInfoErrorWrapped
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }
}
