/*
 * One chart entry: an Int color, a name, its sum and total.
 */
package uz.salesdoctor.sd_audit.pojo

data class ChartData(
    val color: Int,
    val name: String,
    val sum: Double,
    val totalSum: Double
)
