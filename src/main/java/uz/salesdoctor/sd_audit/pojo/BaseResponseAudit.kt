/*
 * Generic wrapper with an audits list and success flag, defaulting to empty and false; httpStatus
 * must be passed.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseResponseAudit<T>(
    val success: Boolean = false,
    val audits: List<T> = mutableListOf(),
    val httpStatus: Int
)
