/*
 * Describes one inventory item of a client; every field is nullable and defaults to null, so any
 * subset of them can be given.
 */
package uz.salesdoctor.sd_audit.pojo

data class ClientInventories(
    val id: String? = null,
    val comment: String? = null,
    val condition: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val model: String? = null,
    val name: String? = null,
    val serialNumber: String? = null,
    val type: String? = null,
    val typeId: String? = null
)
