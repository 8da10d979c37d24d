/*
 * Mutable holder for a user profile, combining personal and role details with device token, server
 * address and support contact fields.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * Every property has a default (null, false, or zero for positionId), so an instance can be built
 * without arguments.
 */
data class Profile(
    var profileUrl: String? = null,
    var address: String? = null,
    var status: String? = null,
    var name: String? = null,
    var positionId: Int = 0,
    var role: String? = null,
    var roleName: String? = null,

    var userId: String? = null,
    var isCurrentProfile: Boolean = false,
    var deviceToken: String? = null,
    var baseUrl: String? = null,
    var baseUrlName: String? = null,
    var server: String? = null,
    var support: String? = null,
    var tg_support: String? = null
)
