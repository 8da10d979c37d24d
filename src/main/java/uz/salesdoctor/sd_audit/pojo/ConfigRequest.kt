/*
 * Carries the user, position and device token sent when requesting configuration.
 */
package uz.salesdoctor.sd_audit.pojo

data class ConfigRequest(
    val userId: String?,
    val positionId: Int,
    val deviceToken: String,
    val appVersion: String = "2.0.52"
)
