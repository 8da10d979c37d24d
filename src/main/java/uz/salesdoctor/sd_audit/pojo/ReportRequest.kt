/*
 * Bundles identifiers with a ReportDate that is nullable and can be reassigned after construction.
 */
package uz.salesdoctor.sd_audit.pojo

data class ReportRequest(
    val userId: String?,
    val positionId: String,
    val deviceToken: String,
    var data: ReportDate?
)
