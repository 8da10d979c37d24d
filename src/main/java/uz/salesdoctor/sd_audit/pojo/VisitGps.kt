/*
 * Immutable Gson model; each SerializedName annotation binds a snake_case JSON key to its
 * camelCase property.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

/**
 * gpsPlanVisit, gpsNoPlanVisit and percent are read as strings; only planVisited is an Int.
 */
data class VisitGps (
    @SerializedName("percent")
    val percent: String,

    @SerializedName("plan_visited")
    val planVisited: Int,

    @SerializedName("gps_plan_visit")
    val gpsPlanVisit: String,

    @SerializedName("gps_no_plan_visit")
    val gpsNoPlanVisit: String,

    @SerializedName("style")
    val style: Style
)
