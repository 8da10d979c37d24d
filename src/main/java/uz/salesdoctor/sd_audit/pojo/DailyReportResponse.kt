/*
 * Daily report result: sale and visit lists may be null, while visits and httpStatus are required.
 */
package uz.salesdoctor.sd_audit.pojo

data class DailyReportResponse(
    val success: Boolean = false,
    val sale: List<ReportSaleItem>? = null,
    val visit: List<ReportVisitItem>? = null,
    val visits: Visits,
    val httpStatus: Int,
    val message: String? = null
)
