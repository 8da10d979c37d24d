/*
 * Mutable holder whose fields are all nullable and default to null, so an instance can be built
 * with only some of its values set.
 */
package uz.salesdoctor.sd_audit.pojo

data class Summary(
    var userId: String? = null,
    var positionId: String? = null,
    var deviceToken: String? = null,
    var status: List<Int>? = null,
    var lang: String? = null,
    var bydate: String? = null,
    var from: Long? = null,
    var to: Long? = null
)
