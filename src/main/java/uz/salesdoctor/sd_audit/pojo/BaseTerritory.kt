/*
 * Territory filter items with HTTP status; success defaults to false.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseTerritory(
    val success: Boolean = false,
    val territories: List<FilterItem>,
    val httpStatus: Int
)
