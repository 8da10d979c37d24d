/*
 * Plain holder for a navigation entry's id, name and Int icon value.
 */
package uz.salesdoctor.sd_audit.pojo

data class ItemNavigation(
    val id: Int,
    val name: String,
    val imageIcon: Int
)
