/*
 * Stores one auditor assignment per client and position as a Room row that is also Parcelable.
 */
package uz.salesdoctor.sd_audit.database

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * The composite key allows only one row for each clientId and positionId pair.
 */
@Entity(primaryKeys = ["clientId", "positionId"])
@Parcelize
data class Auditor(
        var positionId: String = "",
        var clientId: String = "",
        var days: List<String>? = null,
        var name: String? = null
) : Parcelable
