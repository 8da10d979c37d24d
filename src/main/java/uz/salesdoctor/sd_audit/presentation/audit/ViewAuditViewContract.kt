/*
 * Declares the MVP contract for a screen that views a client's audits. The Presenter takes a
 * client id or a list of audit results, and the View receives the resulting lists, the client, or
 * an error message.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.pojo.AuditPojo
import uz.salesdoctor.sd_audit.pojo.ViewAudit

class ViewAuditViewContract {
    interface View : BaseNetworkMVPView {
        fun errorMessage(error: String?)
        /**
         * Elements may be null, so implementations must handle null entries.
         */
        fun loadAuditResultList(auditList: List<AuditResult?>)
        fun loadViewAuditList(viewAuditList: List<ViewAudit>)
        fun loadAuditPojoList(auditPojoList: List<AuditPojo>)
        fun loadClient(client: Client)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun getViewAudit(auditResultList: List<AuditResult?>)
        fun getAuditResult(clientId: String, auditPojoList: List<AuditPojo>)
        fun getAuditPojoList(clientId: String)
        fun getClient(clientId: String)
    }
}
