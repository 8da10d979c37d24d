/*
 * Validation error for a phone number that is too short, carrying its message resource.
 */
package uz.salesdoctor.sd_audit.helpers

import uz.salesdoctor.sd_audit.R

class PhoneTooShortException(override val messageResId: Int = R.string.phone_invalid_length) : LocalValidationException()
