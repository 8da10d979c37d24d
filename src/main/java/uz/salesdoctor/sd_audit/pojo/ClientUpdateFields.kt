/*
 * Holds eighteen optional client text fields, each defaulting to null, so a caller can build one
 * by naming only the fields it sets.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * As a data class, equality, hashing and copy cover every property, so copy(tel = x) keeps all
 * other values unchanged.
 */
data class ClientUpdateFields(
    val name: String? = null,
    val firm_name: String? = null,
    val clientCategory: String? = null,
    val agent: String? = null,
    val city: String? = null,
    val channel: String? = null,
    val form_sob: String? = null,
    val tel: String? = null,
    val dayOfWeeks: String? = null,
    val adress: String? = null,
    val orient: String? = null,
    val location: String? = null,
    val client_photo: String? = null,
    val account: String? = null,
    val bank: String? = null,
    val mfo: String? = null,
    val oked: String? = null,
    val contact_person: String? = null
)
