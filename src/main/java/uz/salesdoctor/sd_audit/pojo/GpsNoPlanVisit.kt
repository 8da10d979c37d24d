/*
 * Per-agent record of six non-null Strings, filled by Gson from the JSON keys named in
 * @SerializedName and Parcelable through @Parcelize.
 */
package uz.salesdoctor.sd_audit.pojo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GpsNoPlanVisit(
        @SerializedName("agentId")
        val agentId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("no_plan_visited")
        val noPlanVisited: String,
        @SerializedName("no_plan_gps_visited")
        val noPlanGpsVisited: String,
        @SerializedName("no_plan_gps_no_visited")
        val noPlanGpsNoVisited: String,
        @SerializedName("no_plan_gps_unknown")
        val noPlanGpsUnknown: String
): Parcelable
