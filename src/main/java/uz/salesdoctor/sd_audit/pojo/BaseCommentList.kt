/*
 * Wraps FilterItem comments with a success flag, false by default, and a required HTTP status.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseCommentList(
    val success:Boolean = false,
    val comments:List<FilterItem>,
    val httpStatus:Int
)
