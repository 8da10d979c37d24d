/*
 * Immutable pair of user id and device token, both required.
 */
package uz.salesdoctor.sd_audit.pojo

data class ProfileRequest(
    val userId: String,
    val deviceToken: String
)
