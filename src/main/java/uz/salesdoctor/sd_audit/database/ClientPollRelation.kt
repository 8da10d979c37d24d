package uz.salesdoctor.sd_audit.database

import androidx.room.DatabaseView

/**
 * Which polls a client has results for; PollDao.getPollPojo reads it.
 */
@DatabaseView("SELECT pollId, clientId FROM ResultPoll")
data class ClientPollRelation(
    val pollId: String,
    val clientId: String
)
