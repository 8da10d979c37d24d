/*
 * Error callback that reports a failed profile photo load via errorUpdating with the localized
 * message.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class GetProfilePhotoError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }

}
