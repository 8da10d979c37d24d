/*
 * Error callback that drops its throwable without any action.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object StartRepeatingJobSecondErrorIgnorer : (Throwable) -> Unit {

    override operator fun invoke(value: Throwable) = Unit
}
