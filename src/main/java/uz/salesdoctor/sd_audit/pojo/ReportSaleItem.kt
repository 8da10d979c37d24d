/*
 * Mutable sales row in which every field is nullable, including the numeric sum, volume and count.
 */
package uz.salesdoctor.sd_audit.pojo

data class ReportSaleItem(
    var category_id: String?,
    var name: String?,
    var agentId: String?,
    var agentName: String?,
    var sum: Double?,
    var volume: Double?,
    var count: Double?,
)
