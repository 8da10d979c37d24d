/*
 * Dashboard request whose Gson SerializedName keys equal the property names, so JSON fields match
 * exactly.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

/**
 * Date is var so it can change later; positionId is a String here.
 */
data class DashboardRequest(
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("positionId")
    val positionId: String,
    @SerializedName("date")
    var date: String
)
