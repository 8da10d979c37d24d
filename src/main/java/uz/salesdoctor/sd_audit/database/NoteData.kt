package uz.salesdoctor.sd_audit.database

/**
 * Times and coordinates start null, and a new note starts with status SAVED.
 */
data class NoteData(
    var clientId: String = "",
    var checkInTime: Long? = null,
    var checkOutTime: Long? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var note: String? = null,
    var statusEnum: StatusEnum = StatusEnum.SAVED
)
