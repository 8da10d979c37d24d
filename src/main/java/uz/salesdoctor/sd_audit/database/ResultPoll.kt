/*
 * Stores one poll result for a client as a Room table row, with its answers, status, location, and
 * visit and check-in/out times.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.Entity

/**
 * The composite key allows just one stored result for each pairing of pollId and clientId.
 */
@Entity(primaryKeys = ["pollId", "clientId"])
data class ResultPoll(
    var pollId: String = "",
    var clientId: String = "",
    var date: String? = null,
    var name: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var statusEnum : StatusEnum = StatusEnum.DEFAULT,
    var answers : MutableList<AnswerPollQuestion>? = null,
    var statusText : String? = null,
    var statistics: Double? = null,
    var visitStartTime: Long = 0L,
    var visitEndTime: Long = 0L,
    var checkInTime: Long = 0L,
    var checkOutTime: Long = 0L,
    var approveRequest : Boolean = false,
    var itemApproveRequest : Boolean = false
){

}
