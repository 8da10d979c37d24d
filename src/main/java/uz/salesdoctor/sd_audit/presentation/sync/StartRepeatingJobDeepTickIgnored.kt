/*
 * Accepts a Long and discards it; the call has no effect.
 */
package uz.salesdoctor.sd_audit.presentation.sync

object StartRepeatingJobDeepTickIgnored : Function1<Long, Unit> {
    override fun invoke(l: Long) {
        /*no implementation*/
    }
}
