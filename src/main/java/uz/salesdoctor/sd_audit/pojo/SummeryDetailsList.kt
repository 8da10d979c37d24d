/*
 * One detail row that Gson maps from JSON keys named like its fields.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

/**
 * Count and summa stay strings; only status is parsed as an Int.
 */
data class SummeryDetailsList (
    @SerializedName("date")
    var date: String,
    @SerializedName("dateLoad")
    var dateLoad: String,
    @SerializedName("clientName")
    var clientName: String,
    @SerializedName("count")
    var count: String,
    @SerializedName("summa")
    var summa: String,
    @SerializedName("priceType")
    var priceType: String,
    @SerializedName("status")
    var status: Int
)
