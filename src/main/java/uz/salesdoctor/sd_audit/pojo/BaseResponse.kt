/*
 * Generic wrapper with a clients list and success flag, defaulting to empty and false; httpStatus
 * must be passed.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseResponse<T>(
    val success: Boolean = false,
    val clients: List<T> = mutableListOf(),
    val httpStatus: Int,
)
