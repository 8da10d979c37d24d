/*
 * Holds a login and a password, both nullable and null by default.
 */
package uz.salesdoctor.sd_audit.pojo

data class LoginRequest(
    val login: String? = null,
    val password: String? = null
)
