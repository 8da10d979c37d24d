package uz.salesdoctor.sd_audit.database

/**
 * Only id is non-null; every other field may be null.
 */
data class Poll(
    var id: String = "",
    var description: String? = null,
    var name: String? = null,
    var questions: List<Question>? = null,
    var required: String? = null,
    var childRequired: String? = null
)
