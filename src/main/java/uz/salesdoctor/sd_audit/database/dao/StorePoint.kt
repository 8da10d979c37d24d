package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field is nullable with a default, so an empty instance can be built; id starts at null so
 * Room assigns it on insert.
 */
@Entity(tableName = "store_point")
data class StorePoint(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var officialName: String? = null,
    var alternativeName: String? = null,
    var address: String? = null,
    var orientation: String? = null,
    var phone: String? = null,
    var contactPerson: String? = null,
    var category: String? = null,
    var territory: String? = null,
    var days: String? = null,
    var type: String? = null,
    var channel: String? = null,
    var tin: String? = null,

    var lat: Double? = null,
    var lon: Double? = null,

    var photos: List<String>? = null
)
