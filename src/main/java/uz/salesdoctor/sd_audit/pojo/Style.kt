/*
 * Gson reads the background and color strings from JSON keys of the same names.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName("background")
    val background: String,

    @SerializedName("color")
    val color: String
)
