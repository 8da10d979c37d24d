/*
 * Gson fills the data list from the JSON "data" key as string rows.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Agents(
    @SerializedName("data")
    val data: List<List<String>>
)
