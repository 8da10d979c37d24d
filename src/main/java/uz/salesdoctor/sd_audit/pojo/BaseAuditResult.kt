/*
 * Pairs a user id, position id and device token with AuditResult entries; every field is mutable
 * and defaults to null.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.AuditResult

data class BaseAuditResult(var userId:String? = null,
                           var positionId:String? = null,
                           var deviceToken:String? = null,
                           var data:List<AuditResult>? = null)
