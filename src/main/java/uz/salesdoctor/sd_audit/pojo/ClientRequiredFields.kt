/*
 * Groups seventeen optional string values, one per client attribute, such as category, city,
 * phone, address, photo, location and bank details.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * Every field defaults to null and is read-only, so single values change only through copy().
 */
data class ClientRequiredFields(
    val r_clientCategory: String? = null,
    val r_city: String? = null,
    val r_name: String? = null,
    val r_firm_name: String? = null,
    val r_clientType: String? = null,
    val r_client_channel: String? = null,
    val r_form_sob: String? = null,
    val r_tel: String? = null,
    val r_contact_person: String? = null,
    val r_adress: String? = null,
    val r_orient: String? = null,
    val r_client_photo: String? = null,
    val r_location: String? = null,
    val r_account: String? = null,
    val r_bank: String? = null,
    val r_mfo: String? = null,
    val r_oked: String? = null
)
