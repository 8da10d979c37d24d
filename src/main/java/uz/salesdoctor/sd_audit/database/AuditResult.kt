package uz.salesdoctor.sd_audit.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import uz.salesdoctor.sd_audit.database.dao.Conventor

/**
 * Room table keyed by auditId and client (marketId), so each audit keeps one row per client; products
 * needs Conventor's list converter because Room cannot store a list field as a column directly.
 */
@Entity(primaryKeys = ["auditId", "marketId"])
data class AuditResult(
        var auditId: String = "",
        @ColumnInfo(name = "marketId")
        var clientId: String = "",
        var name: String = "",
        var checkInTime: Long = 0,
        @ColumnInfo(name = "submissionTime")
        var checkOutTime: Long = 0,
        var date: Long = 0,
        var lat: Double? = null,
        var lon: Double? = null,
        @ColumnInfo(name = "status")
        var statusEnum: StatusEnum = StatusEnum.DEFAULT,
        @TypeConverters(Conventor::class)
        var products: List<ResultProduct>? = null,
        var ready: Boolean = false,
        var statusText: String = "",
        var visitStartTime: Long = 0,
        var visitEndTime: Long = 0,
        var id: String = "",
        var status1: Int = 0
)
