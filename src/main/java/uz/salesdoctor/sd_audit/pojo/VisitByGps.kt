/*
 * Mutable holder whose four nullable fields all default to null.
 */
package uz.salesdoctor.sd_audit.pojo

data class VisitByGps (
        var userId: String? = null,
        var positionId: String? = null,
        var deviceToken: String? = null,
        var date: Long? = null
)
