/*
 * Holds one product row with a name and optional face, price, sold and store values.
 */
package uz.salesdoctor.sd_audit.pojo

data class ViewProduct(
    val name: String = "",
    val face: Double? = null,
    val price: String? = null,
    val sold: Double? = null,
    val store: Double? = null
)
