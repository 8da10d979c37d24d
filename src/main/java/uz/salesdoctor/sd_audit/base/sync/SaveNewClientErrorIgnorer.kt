/*
 * Error callback that ignores any failure of saving a new client.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object SaveNewClientErrorIgnorer : (Throwable) -> Unit {

    override operator fun invoke(value: Throwable) = Unit
}
