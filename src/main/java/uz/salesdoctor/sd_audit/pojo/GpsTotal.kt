/*
 * Holds the integer totals of a GPS visit report. The fields split into planned and unplanned
 * visits by their plan_ and no_plan_ JSON key prefixes, and GpsVisit carries one instance as its
 * total.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class GpsTotal(
    @SerializedName("plan")
    val plan: Int,
    @SerializedName("plan_visited")
    val planVisited: Int,
    @SerializedName("plan_gps_visited")
    val planGpsVisited: Int,
    @SerializedName("plan_no_visited")
    val planNoVisited: Int,
    @SerializedName("plan_unknown")
    val planUnknown: Int,
    @SerializedName("no_plan_visited")
    val noPlanVisited: Int,
    @SerializedName("no_plan_gps_visited")
    val noPlanGpsVisited: Int,
    @SerializedName("no_plan_no_visited")
    val noPlanNoVisited: Int,
    @SerializedName("no_plan_unknown")
    val noPlanUnknown: Int
)
