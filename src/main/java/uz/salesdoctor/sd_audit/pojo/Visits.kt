/*
 * Groups one visit's record with its order, photo and GPS parts, each read by Gson from the JSON
 * key of the same name.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Visits(
    @SerializedName(value = "visit")
    val visit: Visit,

    @SerializedName(value = "order")
    val order: VisitOrder,

    @SerializedName(value = "photo")
    val photo: VisitPhoto,

    @SerializedName(value = "gps")
    val gps: VisitGps
)
