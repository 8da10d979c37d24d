/*
 * Holds one product's audit result; every field defaults to empty or null so a row can be filled
 * piecemeal.
 */
package uz.salesdoctor.sd_audit.database

data class ResultProduct(
    var id: String = "",
    var auditId: String = "",
    var available: Boolean? = null,
    var face: Double? = null,
    var price: String? = null,
    var sold: Double? = null,
    var store: Double? = null,
    var firmBug: Int? = null, //количество битых товаров
    var is_ours: Boolean?=null
)
