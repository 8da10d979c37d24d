/*
 * Wraps a profile list with a success flag and HTTP status.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * Defaults are an empty list, false and zero.
 */
data class ProfileResponse(
    val profiles: List<Profile> = emptyList(),

    val success: Boolean = false,
    val httpStatus: Int = 0
)
