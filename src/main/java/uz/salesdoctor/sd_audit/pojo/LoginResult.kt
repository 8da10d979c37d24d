/*
 * Bundles nullable id, name, phone, role, token, server time and support strings with a
 * LoginProfiles list that defaults to empty.
 */
package uz.salesdoctor.sd_audit.pojo

data class LoginResult(
    val id: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val role: String? = null,
    val token: String? = null,
    val agent_id: String? = null,
    val profiles: List<LoginProfiles> = emptyList(),
    val server_time: String? = null,
    val support_phone_number: String? = null,
    val support_tg_user: String? = null
)
