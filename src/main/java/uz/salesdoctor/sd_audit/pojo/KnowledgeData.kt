package uz.salesdoctor.sd_audit.pojo

/**
 * Without annotations, JSON keys must match these property names exactly.
 */
data class KnowledgeData(
    val id: String,
    val name: String,
    val date: String,
    val posts: List<KnowledgePost>
)
