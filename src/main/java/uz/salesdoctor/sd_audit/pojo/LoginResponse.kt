/*
 * Pairs a status flag, false by default, with a required LoginResult.
 */
package uz.salesdoctor.sd_audit.pojo

import java.io.Serializable

data class LoginResponse(
    val status: Boolean = false,
    val result: LoginResult
) : Serializable
