package uz.salesdoctor.sd_audit.database

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Agent(
    var clientId: String = "",
    var agentId: String = "",
    var days: List<String>? = null,
    var name: String? = null
) : Parcelable
