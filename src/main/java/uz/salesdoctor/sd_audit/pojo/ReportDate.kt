/*
 * Wraps a single Long date, which a ReportRequest carries as its data.
 */
package uz.salesdoctor.sd_audit.pojo

data class ReportDate(
    val date: Long,
)
