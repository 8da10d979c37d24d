/*
 * Validation error for a password of invalid length, carrying its message resource.
 */
package uz.salesdoctor.sd_audit.helpers

import uz.salesdoctor.sd_audit.R

class PasswordLengthException(override val messageResId: Int = R.string.pass_invalid_length) : LocalValidationException()
