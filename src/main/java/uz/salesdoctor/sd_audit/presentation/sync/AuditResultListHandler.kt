/*
 * Posts the stored audit results to the server as one batch, then moves the sync on. A non-empty
 * list is wrapped with the device token, position and user ids from the presenter's preference
 * manager, logged as JSON and posted on the io scheduler. AuditResultResponseHandler and
 * AuditResultErrorHandler receive the outcome on the main thread. An empty list goes straight to
 * the poll upload, so that step follows whether or not there were audit results.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.BaseAuditResult
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class AuditResultListHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (List<AuditResult>) -> Unit {

    override fun invoke(list: List<AuditResult>) {
        if (list.isNotEmpty()) {
            val baseResult =
                BaseAuditResult().apply {
                    deviceToken = presenter.preferenceManager.deviceToken
                    positionId = presenter.preferenceManager.positionId
                    userId = presenter.preferenceManager.userId
                    data = list
                }

            // This string is used only for the request log; the post call is given baseResult
            // itself.
            val jsonAudit = Gson().toJson(baseResult)
            LogUtils.requestLog(
                context = context,
                funcName = "postAuditResult",
                url = "api3/auditor/auditResult",
                req = jsonAudit
            )
            presenter.run {
                ServiceGenerator.getRetrofit().postAuditResult(baseResult)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        AuditResultResponseHandler (context, presenter),
                        AuditResultErrorHandler(presenter, context)
                    )
            }
        } else {
            // Nothing to send, so the request is skipped and the sync goes directly to the poll
            // step.
            presenter.uploadPollResult(context)
        }
    }
}
