/*
 * Forwards a throwable's localized message, which may be null, to the view's errorUpdating.
 */
package uz.salesdoctor.sd_audit.presentation.detail

class SaveNoteErrorHandler(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.view.errorUpdating(t.localizedMessage)
    }
}
