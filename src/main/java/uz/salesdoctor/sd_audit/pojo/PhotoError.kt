/*
 * Gson fills these three read-only strings from the JSON keys uz, ru and en.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class PhotoError(
    @field:SerializedName("uz") val uz: String,
    @field:SerializedName("ru") val ru: String,
    @field:SerializedName("en") val en: String
)
