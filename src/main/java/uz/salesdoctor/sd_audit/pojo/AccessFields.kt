/*
 * Holds optional access-permission values as strings; every field defaults to null when not
 * supplied.
 */
package uz.salesdoctor.sd_audit.pojo

data class AccessFields(
    val accept_payment: String? = null,
    val accept_payment_with_order: String? = null,
    val accept_payment_with_type: String? = null,
    val resale: String? = null,
    val show_debtors: String? = null,
    val update_order: String? = null
)
