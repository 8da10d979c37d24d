/*
 * Wraps a Config together with an HTTP status and success flag.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * Status and success are var, so they can be set after construction.
 */
data class ConfigData(
    val config: Config? = null,
    var httpStatus: Int? = null,
    var success: Boolean = false
)
