/*
 * Discards each Long tick it receives, doing nothing per emission.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object StartRepeatingJobTickIgnorer : (Long) -> Unit {

    override operator fun invoke(value: Long) = Unit
}
