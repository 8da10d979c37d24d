/*
 * Room entity storing a client's visit note, optional check-in and check-out times and
 * coordinates, and a status that starts as SAVED.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NoteData(
    @PrimaryKey
    var clientId: String = "",
    var checkInTime: Long? = null,
    var checkOutTime: Long? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var note: String? = null,
    var statusEnum: StatusEnum = StatusEnum.SAVED
)
