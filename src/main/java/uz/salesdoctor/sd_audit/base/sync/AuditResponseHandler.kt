/*
 * Handles the audit list reply. On success it logs the reply, removes stored audits through
 * deleteOldAudits with the returned ids, and saves the new audits once that finishes. It also
 * saves each audit's products tagged with the audit id, then moves the sync on to loadTasks. A
 * failed reply with the presenter's auth error code is logged and reported as an auth error, other
 * failures show the audit loading error, and a null reply does nothing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.pojo.BaseResponseAudit
import uz.salesdoctor.sd_audit.utils.LogUtils

class AuditResponseHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (BaseResponseAudit<Audit>?) -> Unit {

    override fun invoke(response: BaseResponseAudit<Audit>?) {
        if (response != null) {
            if (response.success) {
                val logResponse = Gson().toJson(response)
                LogUtils.responseLog(context, "auditList", 200, logResponse)
                presenter.dbServiceImpl
                    .deleteOldAudits(response.audits.map { it.id })
                    .subscribe({
                        presenter.dbServiceImpl.dataBase.saveAudits(response.audits)
                    }, { Log.d("audit", it.localizedMessage ?: "") })

                // Each product is stamped with its parent audit id before the list is saved, so it
                // links back to that audit; this loop does not wait for the delete above to
                // finish.
                response.audits.forEach { audit ->
                    audit.products?.forEach { it.auditId = audit.id }
                    audit.products?.let {
                        presenter.dbServiceImpl.dataBase.saveAuditProductList(it)
                    }
                }
                presenter.loadTasks(context)
            } else {
                if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val logResponse = Gson().toJson(response)
                    LogUtils.responseLog(
                        context, "auditList",
                        presenter.AUTH_ERROR_CODE, logResponse
                    )
                    presenter.view.authError(context)
                } else {
                    presenter.view.errorSyncing(context.getString(uz.salesdoctor.sd_audit.R.string.error_loading_audit))
                }
            }
        }
    }
}
