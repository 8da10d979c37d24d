/*
 * Success callback for the audit-list request. It branches on the response body's own fields, not
 * on the transport. A successful body is logged, the view moves to the POLL stage, the audits and
 * their products are saved, and loadTasks continues the sync. A body whose httpStatus equals the
 * presenter's auth error code is logged with that code and routed to auth-error. Any other failure
 * shows the generic syncing error, and a null response does nothing, so the sync stops there.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.pojo.BaseResponseAudit
import uz.salesdoctor.sd_audit.utils.LogUtils

class AuditListHandler(private val context: Context, private val presenter: SyncPresenter, private val appDataBase : AppDataBase) : Function1<BaseResponseAudit<Audit>?, Unit> {
    override fun invoke(it: BaseResponseAudit<Audit>?) {
        val response = it

        val _context = context
        if (response != null) {
            if (response.success) {
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "auditList", 200, json)
                presenter.view.syncStage(SyncActivity.SyncStage.POLL)
                appDataBase.saveAudits(response.audits)
                for (a in response.audits) {
                    if (a.products != null) {
                        for (p in a.products!!) {
                            // The audit id is stamped before saveAuditProductList runs a few lines
                            // below, so each saved product carries the id of its audit.
                            p.auditId = a.id
                        }
                    }
                    if (a.products != null) appDataBase.saveAuditProductList(a.products!!)
                }
                presenter.loadTasks(_context)
            } else if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                val errorCode = presenter.AUTH_ERROR_CODE
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "auditList", errorCode, json)
                presenter.view.authError(_context)
            } else {
                presenter.view.error(_context.getString(R.string.error_syncing))
            }
        }
    }
}
