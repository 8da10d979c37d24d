/*
 * Wraps database Task rows with HTTP status; success defaults to false.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.Task

data class BaseTask(
    val success: Boolean = false,
    val task: List<Task>,
    val httpStatus: Int
)
