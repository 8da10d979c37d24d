/*
 * Sync result with nullable code, status and message; success must be given.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseSyncResponse(
    var code: Int?,
    var httpStatus: Int?,
    var message: String?,
    var success: Boolean
)
