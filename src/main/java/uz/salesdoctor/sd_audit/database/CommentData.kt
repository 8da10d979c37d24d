/*
 * Room entity holding one row per clientId, with check-in and check-out times, coordinates, a
 * comment id and a status; statusEnum is stored in the column named "status".
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CommentData(
    @PrimaryKey
    var clientId: String = "",
    var checkInTime: Long? = null,
    var checkOutTime: Long? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var commentId: String? = null,
    @ColumnInfo(name = "status")
    var statusEnum: StatusEnum = StatusEnum.SAVED,
    var id: String = "",
    var status1: Int = 0
)
