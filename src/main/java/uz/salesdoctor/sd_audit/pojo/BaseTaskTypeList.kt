/*
 * Task type filter items with HTTP status; success defaults to false.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseTaskTypeList(
    val success: Boolean = false,
    val taskType: List<FilterItem>,
    val httpStatus: Int
)
