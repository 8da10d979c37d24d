/*
 * Gson fills it from JSON by the annotated names: client and currency string lists, a table of
 * string rows in data, and the success flag with httpStatus.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class ReportClientBalance(
    @SerializedName("client")
    val client: List<String>,
    @SerializedName("currency")
    val currency: List<String>,
    @SerializedName("data")
    val data: List<List<String>>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("httpStatus")
    val httpStatus : Int
)
