/*
 * Gson fills it from JSON: a list of column strings, rows of string cells in data, SummeryStatus
 * entries, and the success and httpStatus fields.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class ReportSummeryDetails(
    @SerializedName("columns")
    val columns: List<String>,
    @SerializedName("status")
    val status: List<SummeryStatus>,

    @SerializedName("data")
    val data: List<List<String>>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("httpStatus")
    val httpStatus : Int
)
