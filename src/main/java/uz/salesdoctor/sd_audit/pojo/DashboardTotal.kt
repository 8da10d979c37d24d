/*
 * Holds the four whole-number counts of DashboardStatus.total.
 */
package uz.salesdoctor.sd_audit.pojo

data class DashboardTotal(
    val plan: Int,
    val left: Int,
    val visited: Int,
    val noplan: Int
)
