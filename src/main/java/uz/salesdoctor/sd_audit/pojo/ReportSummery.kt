/*
 * Gson fills it from JSON, nesting a BalanceStatus, a list of SummeryStatus entries and
 * SummeryAgents beside the success and httpStatus fields.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class ReportSummery(
    @SerializedName("summary")
    val summary: BalanceStatus,
    @SerializedName("status")
    val status: List<SummeryStatus>,
    @SerializedName("agents")
    val agents: SummeryAgents,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("httpStatus")
    val httpStatus : Int
)
