/*
 * Pairs a question with its answer, and either may be omitted when constructing it.
 */
package uz.salesdoctor.sd_audit.pojo

data class QuestionAnswer(
    val question: String = "",
    val answer: String = ""
)
