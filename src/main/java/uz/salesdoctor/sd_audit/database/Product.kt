package uz.salesdoctor.sd_audit.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * id and auditId never hold null but default to empty strings; every other field but newProduct may be null.
 */
@Entity(primaryKeys = ["id", "auditId"])
data class Product(
    var brand: String? = null,
    var category: String? = null,
    var id: String = "",
    var auditId: String = "",
    @JvmField
    var is_local: String? = null,
    @JvmField
    var is_our: Boolean? = null,
    var name: String? = null,
    var pack: String? = null,
    var photo: String? = null,
    var producer: String? = null,
    var volume: Double? = null,
    var weight: Double? = null,
    @ColumnInfo(name = "new")
    var newProduct: Int = 0
)
