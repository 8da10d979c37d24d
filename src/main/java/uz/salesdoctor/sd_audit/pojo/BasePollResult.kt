/*
 * Pairs user, position and device token with ResultPoll records; every field is nullable and
 * defaults to null.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.ResultPoll

data class BasePollResult (
    var userId: String? = null,
    var positionId : String? = null,
    var deviceToken : String? = null,
    var data : List<ResultPoll>? = null
)
