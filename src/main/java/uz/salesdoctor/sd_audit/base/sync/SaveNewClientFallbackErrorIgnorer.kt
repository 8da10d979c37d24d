/*
 * Swallows errors of the retry insert made by SaveNewClientOnErrorHandler.
 */
package uz.salesdoctor.sd_audit.base.sync

internal object SaveNewClientFallbackErrorIgnorer : (Throwable) -> Unit {

    override operator fun invoke(value: Throwable) = Unit
}
