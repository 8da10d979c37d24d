/*
 * Mutable record like VisitByGps plus planed and agentId; every field is nullable and defaults to
 * null.
 */
package uz.salesdoctor.sd_audit.pojo

data class VisitByGpsDetails (
        var userId: String? = null,
        var positionId: String? = null,
        var deviceToken: String? = null,
        var planed: String? = null,
        var agentId : String? = null,
        var date: Long? = null
)
