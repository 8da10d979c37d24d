/*
 * Gson fills these two read-only strings from the JSON keys id and url.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class PhotoAvatar(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("url") val url: String
)
