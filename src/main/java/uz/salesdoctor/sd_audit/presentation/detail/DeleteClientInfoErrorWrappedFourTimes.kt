/*
 * Error callback identical in effect to DeleteClientInfoError: the localized message, possibly
 * null, reaches errorUpdating.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeleteClientInfoErrorWrappedFourTimes
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }
}
