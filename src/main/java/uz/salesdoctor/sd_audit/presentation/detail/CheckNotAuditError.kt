/*
 * Error callback that discards the Throwable, so the view is never notified.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal object CheckNotAuditError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
