/*
 * Zero-argument callback with an empty body; invoking it returns Unit immediately.
 */
package uz.salesdoctor.sd_audit.presentation.main

internal class ErrorMessageNoOp: ()->Unit {
    override fun invoke() = Unit

}
