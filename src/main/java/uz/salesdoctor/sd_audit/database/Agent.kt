/*
 * Room entity linking an agent to a client; the composite key of clientId and the id column lets
 * one agent appear once per client.
 */
package uz.salesdoctor.sd_audit.database

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

@Entity(primaryKeys = ["clientId", "id"])
@Parcelize
data class Agent(
    var clientId: String = "",
    @ColumnInfo(name = "id")
    var agentId: String = "",
    var days: List<String>? = null,
    var name: String? = null
) : Parcelable
