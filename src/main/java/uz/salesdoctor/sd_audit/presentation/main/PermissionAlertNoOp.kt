/*
 * Zero-argument callback with an empty body; invoking it has no effect.
 */
package uz.salesdoctor.sd_audit.presentation.main

internal class PermissionAlertNoOp : () -> Unit {
    override fun invoke() = Unit

}
