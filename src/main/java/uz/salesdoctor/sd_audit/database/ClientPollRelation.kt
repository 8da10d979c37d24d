package uz.salesdoctor.sd_audit.database

import androidx.room.DatabaseView

/**
 * A client's poll results under PollPojo's names; PollDao.getPollPojo joins it.
 */
@DatabaseView("SELECT pollId, clientId, statusText, statistics, statusEnum, answers AS answerList, approveRequest, itemApproveRequest FROM ResultPoll")
data class ClientPollRelation(
    val pollId: String,
    val clientId: String
)
