/*
 * Describes one audit entry by id and name, plus optional status text, StatusEnum and required
 * value.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.StatusEnum

data class AuditPojo(
    var id: String = "",
    var name: String = "",
    var statusText: String? = null,
    var statusEnum: StatusEnum? = null,
    var required: String? = null
)
