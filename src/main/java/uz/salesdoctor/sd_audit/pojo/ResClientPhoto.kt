/*
 * Gson maps one client photo's JSON object onto this immutable record by the keys in its
 * annotations.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class ResClientPhoto(
        @SerializedName("id")
        val id: String,
        @SerializedName("clientId")
        val clientId: String,
        @SerializedName("main")
        val main: Int,
        @SerializedName("url")
        val url: String
)
