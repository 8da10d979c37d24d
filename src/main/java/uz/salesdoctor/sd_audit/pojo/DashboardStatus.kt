package uz.salesdoctor.sd_audit.pojo

/**
 * Reply of api3/auditor/total.
 */
data class DashboardStatus(
    val success: Boolean,
    val message: String?,
    val httpStatus: Int?,
    val total: DashboardTotal,
    val detail: List<Detail>
)
