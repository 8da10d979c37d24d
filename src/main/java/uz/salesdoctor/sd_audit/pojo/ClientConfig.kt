package uz.salesdoctor.sd_audit.pojo

/**
 * The "client" section of the config; flags are "1" or "0".
 */
data class ClientConfig(
    val balans: String? = null,
    val edit: String? = null
)
