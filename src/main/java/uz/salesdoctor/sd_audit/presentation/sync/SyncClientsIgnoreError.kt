package uz.salesdoctor.sd_audit.presentation.sync

/**
 * Error callback that drops any failure without logging or notifying the view.
 */
internal object SyncClientsIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Do nothing
    }
}
