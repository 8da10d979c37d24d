/*
 * Shows the loaded audits first, then calls presenter.getPolls, so polls are requested only after
 * audits load successfully.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.pojo.AuditPojo

internal class GetAuditsSuccess
internal constructor(private val presenter: ClientDetailPresenter) : (List<AuditPojo>) -> Unit {

    override fun invoke(list: List<AuditPojo>) {

        presenter.view.loadedAuditList(list)

        presenter.getPolls()
    }

}
