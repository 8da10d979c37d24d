/*
 * Mutable Task list tagged with user, position and device token, all nullable.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.Task

data class BaseTaskResult(
    var userId: String? = null,
    var positionId: String? = null,
    var deviceToken: String? = null,
    var data: List<Task>? = null

)
