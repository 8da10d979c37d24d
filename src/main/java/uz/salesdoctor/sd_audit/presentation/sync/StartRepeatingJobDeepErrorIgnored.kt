/*
 * Discards every throwable passed to it, with no logging or rethrow.
 */
package uz.salesdoctor.sd_audit.presentation.sync

object StartRepeatingJobDeepErrorIgnored : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        /*no implementation*/
    }
}
