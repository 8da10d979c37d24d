/*
 * Immutable value that Gson fills from a JSON response's message, success flag and httpStatus
 * code.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Success(
    @SerializedName("message")
    val message: String,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("httpStatus")
    val httpStatus: Int
)
