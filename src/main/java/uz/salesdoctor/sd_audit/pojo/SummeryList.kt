/*
 * One agent's summary row read by Gson; every value, including summa, volume and count, is a
 * string.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class SummeryList(
    @SerializedName("agentId") var agentId: String,
    @SerializedName("name") var name: String,
    @SerializedName("summa") var summa: String,
    @SerializedName("volume") var volume: String,
    @SerializedName("count") var count: String,
    @SerializedName("akb") var akb: String
)
