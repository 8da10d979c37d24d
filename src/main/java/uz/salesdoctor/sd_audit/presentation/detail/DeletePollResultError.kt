/*
 * Error callback that reports a failed delete through errorUpdating with the localized message.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class DeletePollResultError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view.errorUpdating(error.localizedMessage)
    }

}
