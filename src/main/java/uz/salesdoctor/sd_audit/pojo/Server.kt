/*
 * Server clock reply read by Gson: the time as a Long, the date as text, and the time zone name
 * with its integer offset.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Server(

        @SerializedName("time")
        val time: Long,
        @SerializedName("date")
        val date: String,
        @SerializedName("time_zone")
        val timeZone: String,
        @SerializedName("time_zone_offset")
        val timeZoneOffset: Int
)
