/*
 * Handles the server reply to an audit-result post. A successful reply is logged and the sync
 * advances to the poll upload. A reply whose httpStatus equals the presenter's AUTH_ERROR_CODE is
 * logged and routed to authError. Any other reply shows a generic loading error, and the sync goes
 * no further.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class AuditResultResponseHandler(
    private val context: Context,
    private val presenter: SyncPresenter
) : (BaseSyncResponse) -> Unit {

    override fun invoke(syncResponse: BaseSyncResponse) {
        if (syncResponse.success) {
            val jsonStringAudit = Gson().toJson(syncResponse)
            LogUtils.responseLog(context, "postAuditResult", 200, jsonStringAudit)
            presenter.uploadPollResult(context)
        } else if (syncResponse.httpStatus != null &&
            syncResponse.httpStatus == presenter.AUTH_ERROR_CODE
        ) {
            val jsonString = Gson().toJson(syncResponse)
            LogUtils.responseLog(
                context,
                "postAuditResult",
                presenter.AUTH_ERROR_CODE,
                jsonString
            )
            presenter.view.authError(context)
        } else {
            // Reached by an unsuccessful reply whose status is null or any code other than
            // AUTH_ERROR_CODE.
            presenter.view.error(context.getString(R.string.error_loading_polls))
        }
    }
}
