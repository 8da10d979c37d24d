/*
 * Error callback that discards the throwable and does nothing.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object StartRepeatingJobErrorIgnorer : (Throwable) -> Unit {

    override operator fun invoke(value: Throwable) = Unit
}
