/*
 * Error callback that drops the throwable and does nothing.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object UpdatePollEmptyErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = Unit
}
