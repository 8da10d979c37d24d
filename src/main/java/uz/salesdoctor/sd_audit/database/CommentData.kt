package uz.salesdoctor.sd_audit.database

/**
 * All fields have defaults, so a no-argument instance starts as SAVED.
 */
data class CommentData(
    var clientId: String = "",
    var checkInTime: Long? = null,
    var checkOutTime: Long? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var commentId: String? = null,
    var statusEnum: StatusEnum = StatusEnum.SAVED
)
