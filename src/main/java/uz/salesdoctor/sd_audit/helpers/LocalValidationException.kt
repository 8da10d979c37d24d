package uz.salesdoctor.sd_audit.helpers

import uz.salesdoctor.sd_audit.R

/**
 * A check made on the device before any request; messageResId is the text shown for it.
 */
abstract class LocalValidationException : Exception() {
    open val messageResId: Int = R.string.error_unknown_fail
}
