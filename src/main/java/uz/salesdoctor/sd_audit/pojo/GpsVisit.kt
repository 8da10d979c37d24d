/*
 * Wraps the GPS visit report response. The plan and no_plan lists are nullable, so readers must
 * handle a missing list.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class GpsVisit(
    @SerializedName("plan")
    val plan: List<GpsPlanVisit>?,
    @SerializedName("no_plan")
    val noPlan: List<GpsNoPlanVisit>?,
    @SerializedName("total")
    val total: GpsTotal,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("httpStatus")
    val httpStatus: Int
)
