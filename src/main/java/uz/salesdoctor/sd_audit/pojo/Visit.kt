/*
 * Holds visit figures that Gson maps by the SerializedName keys: a percent as text, counts of
 * planned, plan-visited and unplanned visits, and a Style.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Visit(
    @SerializedName("percent") val percent: String,
    @SerializedName("plan_visit") val planVisit: Int,
    @SerializedName("plan_visited") val planVisited: Int,
    @SerializedName("no_plan_visit") val noPlanVisit: Int,
    @SerializedName("style") val style: Style,
)
