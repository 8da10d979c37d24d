/*
 * Holds an agent id; all parameters have defaults, so a missing id stays null.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class ResponseAgent (
    @SerializedName("id")
    var id: String? = null
)
