package uz.salesdoctor.sd_audit.database

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via Parcelize for passing through Intents or Bundles; unlike AuditResult, not a Room
 * table.
 */
@Parcelize
data class ClientPhoto(
        var id: String = "",
        var url: String = "",
        var main: String = "",
        var clientId: String = ""
) : Parcelable
