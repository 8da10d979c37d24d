/*
 * Generic poll list wrapper; omitted success defaults to false, polls to empty.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseResponsePoll<T>(
    val success: Boolean = false,
    val polls: List<T> = ArrayList(),
    val httpStatus: Int,
)
