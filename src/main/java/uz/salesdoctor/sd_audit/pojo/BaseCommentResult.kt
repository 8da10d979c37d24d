/*
 * Carries a user id, position id and device token with CommentData entries; all fields are mutable
 * and nullable, and default to null.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.CommentData

data class BaseCommentResult(
    var userId: String? = null,
    var positionId: String? = null,
    var deviceToken:String? = null,
    var data: List<CommentData>? = null
)
