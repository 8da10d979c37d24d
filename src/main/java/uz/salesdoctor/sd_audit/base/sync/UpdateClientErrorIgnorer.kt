/*
 * Swallows any error raised while updating a client.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object UpdateClientErrorIgnorer : (Throwable) -> Unit {

    override operator fun invoke(value: Throwable) = Unit
}
