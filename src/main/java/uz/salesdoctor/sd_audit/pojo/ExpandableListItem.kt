/*
 * Holds one row of the daily report list; all fields are mutable and nullable.
 */
package uz.salesdoctor.sd_audit.pojo

data class ExpandableListItem(
    var id: String? = null,
    var name: String? = null,
    var summa: Double? = null,
    var volume: Double? = null,
    var count: Double? = null
)
