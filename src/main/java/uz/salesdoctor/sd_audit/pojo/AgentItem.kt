/*
 * Pairs an agent identifier, defaulting to empty, with an optional display name.
 */
package uz.salesdoctor.sd_audit.pojo

data class AgentItem(
    var id: String = "",
    var name: String? = null
)
