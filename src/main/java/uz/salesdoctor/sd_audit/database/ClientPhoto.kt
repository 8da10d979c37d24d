package uz.salesdoctor.sd_audit.database

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via Parcelize for passing through Intents or Bundles; also stored as a Room table.
 */
@Entity
@Parcelize
data class ClientPhoto(
        @PrimaryKey
        var id: String = "",
        var url: String = "",
        var main: String = "",
        var clientId: String = ""
) : Parcelable
