/*
 * Shows the localized message of a failed poll-result save as a sync error.
 */
package uz.salesdoctor.sd_audit.base.sync

internal class SyncPollResultUploadErrorHandler(private val presenter: BaseSyncPresenter) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        presenter.view.errorSyncing(p1.localizedMessage)
    }
}
