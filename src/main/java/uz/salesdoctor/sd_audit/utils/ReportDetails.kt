/*
 * Holds a tabular report as column names, string rows and visit details.
 */
package uz.salesdoctor.sd_audit.utils

data class ReportDetails(
    val column: List<String>,
    val data: List<List<String>>,
    val visitDetails: List<VisitDetails>,
    val success: String,
    val httpStatus: Int
)
