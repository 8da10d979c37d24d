package uz.salesdoctor.sd_audit.pojo

/**
 * An id cell of a clientsV2 array column, e.g. {"id":"x"}.
 */
data class ResponseAvatar(
    val id: String
)
