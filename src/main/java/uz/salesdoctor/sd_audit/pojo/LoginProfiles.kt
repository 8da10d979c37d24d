/*
 * Pairs a position id, zero by default, with an optional role string.
 */
package uz.salesdoctor.sd_audit.pojo

data class LoginProfiles(
    val position_id: Int = 0,
    val role: String? = null
)
