/*
 * Error callback that ignores the Throwable and asks the view to checkFinishOrder.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class GetAllPhotosError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.checkFinishOrder()
    }

}
