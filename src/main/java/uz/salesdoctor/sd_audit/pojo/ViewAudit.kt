/*
 * Holds one audit with its id, name, optional product rows and four nullable check strings.
 */
package uz.salesdoctor.sd_audit.pojo

data class ViewAudit(
    val id: String = "",
    val name: String = "",
    val products: List<ViewProduct>? = null,
    var faceCheck:String? = null,
    var priceCheck:String? = null,
    var soldCheck:String? = null,
    var storeCheck:String? = null
)
