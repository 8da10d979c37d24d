/*
 * Immutable record of four strings, including two color values, without SerializedName
 * annotations.
 */
package uz.salesdoctor.sd_audit.pojo

data class VisitStatus (
        val title: String,
        val titleColor: String,
        val percent: String,
        val colorCode: String
)
