/*
 * Mutable holder for one poll entry, carrying its id and name alongside status, statistics,
 * approval flags and an optional answer list.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.AnswerPollQuestion
import uz.salesdoctor.sd_audit.database.StatusEnum

/**
 * Every property has a default (empty strings, null, or false), so an instance can be built empty
 * and filled in later.
 */
data class PollPojo(
    var id: String = "",
    var name: String = "",
    var statusText: String? = null,
    var statistics: Double? = null,
    var statusEnum: StatusEnum? = null,
    var required: String? = null,
    var approveRequest: Boolean = false,
    var answerList: List<AnswerPollQuestion>? = null,
    var itemApproveRequest: Boolean = false,
    var childRequired: String? = null
)
