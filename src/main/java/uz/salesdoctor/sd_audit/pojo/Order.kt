/*
 * Holds an optional photo-required string and a GPS radius that defaults to zero.
 */
package uz.salesdoctor.sd_audit.pojo

data class Order(
    val photoRequired: String? = null,
    val gpsRadius: Int = 0
)
