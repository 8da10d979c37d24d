/*
 * Holds the settings sections, each optional and defaulting to null, so a missing section stays
 * null instead of failing.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * Callers must null-check every section before reading it.
 */
data class Config(
    val accessFields: AccessFields? = null,
    val client: ClientConfig? = null,
    val clientRequiredFields: ClientRequiredFields? = null,
    val clientUpdateFields: ClientUpdateFields? = null,
    val gps: Gps? = null,
    val order: Order? = null,
    val outlet: Outlet? = null,
    val audit: AuditConfig? = null,
    val photo: Photo? = null,
    val server: Server? = null
)
