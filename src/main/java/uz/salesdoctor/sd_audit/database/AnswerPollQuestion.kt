/*
 * Holds one poll answer: the question, the chosen variant or a free value, and a required flag as
 * text.
 */
package uz.salesdoctor.sd_audit.database

data class AnswerPollQuestion(
    var questionId: String? = null,
    var value: String? = null,
    var variantId: String? = null,
    var is_required: String? = null
)
