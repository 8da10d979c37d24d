/*
 * Tick callback that ignores each emitted Long value.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object StartRepeatingJobNestedTickIgnorer : (Long) -> Unit {

    override operator fun invoke(value: Long) = Unit
}
