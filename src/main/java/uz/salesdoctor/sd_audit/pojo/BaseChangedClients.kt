/*
 * Carries a user id, position id and device token with a mutable list of Client records, all
 * defaulting to null.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.Client

data class BaseChangedClients(
    var userId: String? = null,
    var positionId: String? = null,
    var deviceToken:String? = null,
    var data: MutableList<Client>? = null)
