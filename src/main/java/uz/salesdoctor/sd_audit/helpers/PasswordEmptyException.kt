/*
 * Validation error for an empty password, carrying its message string resource.
 */
package uz.salesdoctor.sd_audit.helpers

import uz.salesdoctor.sd_audit.R

class PasswordEmptyException(override val messageResId: Int = R.string.pass_empty) : LocalValidationException()
