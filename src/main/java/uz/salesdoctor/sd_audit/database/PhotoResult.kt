/*
 * Room entity for one saved photo, holding its client, category, location, status and visit times.
 * It reports photo type 1 through PhotoType, and Serializable lets it be passed whole between
 * components.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class PhotoResult(
    @PrimaryKey(autoGenerate = true)
    var photoId: Long = 0,
    var clientId: String? = null,
    var photoPath: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
    var createdAt: Long = 0,
    var statusEnum: StatusEnum = StatusEnum.SAVED,
    var lon: Double = 0.0,
    var lat: Double = 0.0,
    @ColumnInfo(name = "checkInTime")
    var visitStartTime: Long = 0,
    @ColumnInfo(name = "checkOutTime")
    var visitEndTime: Long = 0
) : Serializable, PhotoType {
    /**
     * Fixed at 1 for every PhotoResult.
     */
    override val type: Int
        get() = 1
}
