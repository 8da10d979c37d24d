/*
 * Wraps a single non-null device token string.
 */
package uz.salesdoctor.sd_audit.pojo

data class KnowledgeRequest(
        val deviceToken: String
)
