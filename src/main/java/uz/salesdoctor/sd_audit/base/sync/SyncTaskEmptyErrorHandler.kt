/*
 * Error callback that ignores the throwable; it is used after deleting the uploaded tasks.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object SyncTaskEmptyErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = Unit
}
