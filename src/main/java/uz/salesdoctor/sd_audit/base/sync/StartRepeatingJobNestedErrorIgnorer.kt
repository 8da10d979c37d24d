/*
 * Error callback that ignores its throwable and returns Unit.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object StartRepeatingJobNestedErrorIgnorer : (Throwable) -> Unit {

    override operator fun invoke(value: Throwable) = Unit
}
