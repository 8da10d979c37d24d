/*
 * Factory that builds an ExcelReport310 from an audit list and a client name.
 */
package uz.salesdoctor.sd_audit.excel

import uz.salesdoctor.sd_audit.pojo.ViewAudit

class ExcelExportUtils {
    companion object {
        fun getUtilsFor310(viewAuditList: List<ViewAudit?>, clientName: String) =
            ExcelReport310(viewAuditList, clientName)
    }
}
