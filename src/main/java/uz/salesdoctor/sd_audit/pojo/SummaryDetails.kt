/*
 * Optional summary query parameters; each field defaults to null so callers may set only some.
 */
package uz.salesdoctor.sd_audit.pojo

data class SummaryDetails(
    var userId: String? = null,
    var positionId: String? = null,
    var deviceToken: String? = null,
    var status: List<Int>? = null,
    var lang: String? = null,
    var bydate: String? = null,
    var from: Long? = null,
    var to: Long? = null,
    var agentId: String? = null
)
