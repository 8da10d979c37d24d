/*
 * An integer id paired with a name, deserialized by Gson.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class SummeryStatus(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
