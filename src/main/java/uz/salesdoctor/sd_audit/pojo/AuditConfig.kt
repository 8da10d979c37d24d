/*
 * Carries an integer out-of-stock display setting that defaults to zero when omitted.
 */
package uz.salesdoctor.sd_audit.pojo

data class AuditConfig(val showOutOfStock: Int = 0)
