/*
 * Holds nullable user, position and device token values, each defaulting to null.
 */
package uz.salesdoctor.sd_audit.pojo

data class ClientBalance(
    var userId: String? = null,
    var positionId: String? = null,
    var deviceToken: String? = null
)
