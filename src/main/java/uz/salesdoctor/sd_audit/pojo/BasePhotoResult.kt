/*
 * Holds one ResClientPhoto with a success flag and HTTP status, read through the Gson
 * SerializedName keys "data", "success" and "httpStatus".
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class BasePhotoResult(
    @SerializedName("data") val data: ResClientPhoto,
    @SerializedName("success") val success: Boolean,
    @SerializedName("httpStatus") val httpStatus: Int
)
