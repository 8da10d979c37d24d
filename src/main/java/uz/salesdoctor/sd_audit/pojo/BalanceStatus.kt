/*
 * Gson maps the JSON keys summa, volume, count and akb onto four string fields, none of which has
 * a default.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class BalanceStatus(
    @SerializedName("summa") val summa: String,
    @SerializedName("volume") val volume: String,
    @SerializedName("count") val count: String,
    @SerializedName("akb") val akb: String
)
