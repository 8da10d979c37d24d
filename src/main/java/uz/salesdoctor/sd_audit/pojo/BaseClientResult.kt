/*
 * Carries a user id, position id and device token with ClientPojo entries; all fields are nullable
 * and default to null.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseClientResult(
    var userId:String? = null,
    var positionId:String? = null,
    var deviceToken:String? = null,
    var data:List<ClientPojo>? = null
)
