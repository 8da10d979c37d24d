/*
 * Error callback that discards every throwable, so failures go unreported.
 */
package uz.salesdoctor.sd_audit.presentation.sync

internal object PollErrorIgnore : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Do nothing
    }
}
