/*
 * Pairs a poll's id and name with its QuestionAnswer entries, which have no default.
 */
package uz.salesdoctor.sd_audit.pojo

data class ViewPoll(
    val id: String = "",
    val name: String = "",
    val questionAnswer: List<QuestionAnswer>
)
