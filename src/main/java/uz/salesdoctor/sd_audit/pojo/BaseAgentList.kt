/*
 * Wraps an agent list of FilterItem with a success flag defaulting to false.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseAgentList(
    val success: Boolean = false,
    val agents: List<FilterItem>,
    val httpStatus: Int
)
