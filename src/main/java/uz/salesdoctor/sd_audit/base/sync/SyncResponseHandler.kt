/*
 * Handles the server's reply to posting audit results. On success it logs the reply with status
 * 200, marks every posted AuditResult as SYNCED, writes them back through dbServiceImpl and calls
 * syncPollResult only after that write succeeds. On failure, an httpStatus equal to
 * AUTH_ERROR_CODE is logged and leads to authError, while anything else, including a null status,
 * reports the reply's message through errorSyncing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

class SyncResponseHandler(
    private val context: Context,
    private val list: List<AuditResult>,
    private val presenter: BaseSyncPresenter
) : (BaseSyncResponse) -> Unit {

    override fun invoke(response: BaseSyncResponse) {
        if (response.success) {
            LogUtils.responseLog(
                context,
                "postAuditResult",
                200,
                Gson().toJson(response)
            )
            // The status change is made on the same objects that updateAudtList then persists.
            for (result in list) {
                result.statusEnum = StatusEnum.SYNCED
            }
            val dbService = presenter.dbServiceImpl
            dbService.updateAudtList(list).subscribe({ presenter.syncPollResult(context) },
                { t: Throwable -> presenter.view.errorSyncing(t.localizedMessage) })
        } else {
            if (response.httpStatus != null && response.httpStatus == presenter.AUTH_ERROR_CODE) {
                LogUtils.responseLog(
                    context,
                    "postAuditResult",
                    presenter.AUTH_ERROR_CODE,
                    Gson().toJson(response)
                )
                presenter.view.authError(context)
            } else {
                presenter.view.errorSyncing(response.message)
            }
        }
    }
}
