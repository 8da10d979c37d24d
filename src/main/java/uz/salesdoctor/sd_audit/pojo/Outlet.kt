/*
 * Holds optional enabled and version values, both kept as nullable strings.
 */
package uz.salesdoctor.sd_audit.pojo

data class Outlet(
    val enabled: String? = null,
    val version: String? = null
)
