/*
 * Generic wrapper with a photos list and success flag, defaulting to empty and false; httpStatus
 * must be passed.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseResponsePhotoOption<T>(
    val success: Boolean = false,
    val photos: List<T> = mutableListOf(),
    val httpStatus: Int,
)
