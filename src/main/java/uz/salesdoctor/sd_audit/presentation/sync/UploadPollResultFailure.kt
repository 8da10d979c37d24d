/*
 * Shows the failure message of a poll-result step through the presenter's view.
 */
package uz.salesdoctor.sd_audit.presentation.sync

class UploadPollResultFailure(val presenter: SyncPresenter) : (
    Throwable
) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.view.error(it.localizedMessage)
    }
}
