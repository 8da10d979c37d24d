/*
 * Takes a loaded audit list, queries polls for the client id stored in preferences, and passes
 * both lists to the view's checkAuditList; the query runs inside presenter.manageDisposable.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.pojo.AuditPojo

internal class CheckNotAuditAudits
internal constructor(private val presenter: ClientDetailPresenter) : (List<AuditPojo>) -> Unit {

    override fun invoke(auditList: List<AuditPojo>) {
        presenter.manageDisposable {
            presenter.dbServiceImpl.getPollPojo(presenter.preferenceManager.clientId)
                .subscribe({ pollList ->
                    presenter.view.checkAuditList(auditList, pollList)
                }, {})
        }
    }
}
