package uz.salesdoctor.sd_audit.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Room table keyed by auditId, so each audit keeps one row; products needs DBListTypeConverter
 * because Room cannot store a list field as a column directly.
 */
@Entity
data class AuditResult(
        @PrimaryKey
        var auditId: String = "",
        var clientId: String = "",
        var name: String = "",
        var checkInTime: Long = 0,
        var checkOutTime: Long = 0,
        var date: Long = 0,
        var lat: Double? = null,
        var lon: Double? = null,
        var statusEnum: StatusEnum = StatusEnum.DEFAULT,
        @TypeConverters(DBListTypeConverter::class)
        var products: List<ResultProduct>? = null,
        var ready: Boolean = false,
        var statusText: String = "",
        var visitStartTime: Long = 0,
        var visitEndTime: Long = 0
)
