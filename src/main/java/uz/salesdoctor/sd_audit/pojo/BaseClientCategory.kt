/*
 * Wraps FilterItem categories with a success flag, false by default, and a required HTTP status.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseClientCategory(
    val success: Boolean = false,
    val categories:List<FilterItem> ,
    val httpStatus: Int
) {
}
