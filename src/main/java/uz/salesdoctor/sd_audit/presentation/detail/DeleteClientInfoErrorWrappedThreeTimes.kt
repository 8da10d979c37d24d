/*
 * Error callback matching DeleteClientInfoError: it forwards the Throwable's localized message to
 * the view's errorUpdating.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeleteClientInfoErrorWrappedThreeTimes
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }
}
