/*
 * Parcelable store-point record that can be passed between Android components, with parcel code
 * generated by @Parcelize. Its @ColumnInfo annotations give Room the column names "nex_visit" for
 * visitDays and "syncStatusEnum" for statusEnum.
 */
package uz.salesdoctor.sd_audit.pojo

import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.parcelize.Parcelize
import uz.salesdoctor.sd_audit.database.StatusEnum

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and the
 * coordinates and most text fields start as null.
 */
@Parcelize
data class StorePointPojo(
    var id: String = "",
    var firm_name: String? = null,
    @ColumnInfo(name = "nex_visit")
    var visitDays: String? = null,
    var name: String? = null,
    var agents: String? = null,
    var agentString: String? = null,
    var category: String? = null,
    var typeId: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var visitStartTime: Long = 0L,
    var visitEndTime: Long = 0L,
    var hasInventor: Boolean = false,
    @ColumnInfo(name = "syncStatusEnum")
    var statusEnum: StatusEnum = StatusEnum.DEFAULT,
    var photoAvatar: String? = null
) : Parcelable
