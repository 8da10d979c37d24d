/*
 * Wraps FilterItem types with a success flag, false by default, and a required HTTP status.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseClientType(
    val success: Boolean = false,
    val types:List<FilterItem> ,
    val httpStatus: Int
)
