/*
 * Generic wrapper for a single item with status and success flag; item and httpStatus are
 * required, message defaults to null.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseResponseOne<T>(
    val success: Boolean = false,
    val item: T,
    val httpStatus: Int,
    val message: String? = null
)
