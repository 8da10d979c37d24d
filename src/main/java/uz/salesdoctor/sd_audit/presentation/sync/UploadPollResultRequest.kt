/*
 * Posts the local poll answers to the server, together with the stored device token, position id
 * and user id, and logs the request first. The network call runs on the IO scheduler, and its
 * outcome is handled on the main thread. Only an accepted upload moves on to the presenter's
 * syncClients. Auth failures, whether flagged in the response body or thrown as an HTTP 401, go to
 * authError; any other failure shows a message.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.BasePollResult
import uz.salesdoctor.sd_audit.utils.LogUtils

class UploadPollResultRequest(val presenter: SyncPresenter, val context: Context) : (
    List<ResultPoll>
) -> Unit {

    override fun invoke(resultPolls: List<ResultPoll>) {
        val basePollResult = BasePollResult()
        basePollResult.deviceToken = presenter.preferenceManager.deviceToken
        basePollResult.positionId = presenter.preferenceManager.positionId
        basePollResult.userId = presenter.preferenceManager.userId
        basePollResult.data = resultPolls

        val body = Gson().toJson(basePollResult)
        LogUtils.requestLog(
            context,
            "postPollResult",
            "api3/auditor/pollResult",
            body
        )
        ServiceGenerator.getRetrofit().postPollResult(basePollResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // success is nullable, so a missing flag counts as failure and falls through to
                // the status check.
                if (it.success == true) {
                    // The response log records the poll list that was sent, not the server's
                    // reply.
                    val strBodyPhoto = Gson().toJson(resultPolls)
                    LogUtils.responseLog(context, "postPollResult", 200, strBodyPhoto)
                    presenter.syncClients(context)
                } else if (it.httpStatus == presenter.AUTH_ERROR_CODE) {
                    LogUtils.responseLog(
                        context,
                        "postPollResult",
                        presenter.AUTH_ERROR_CODE,
                        ""
                    )
                    // An auth code reported in the response body is handled like a thrown 401 in
                    // the error branch below.
                    presenter.view.authError(context)
                } else {
                    presenter.view.error(it.message)
                }
            }, {
                // Same 401 status check as the photo error handler.
                if (it.isUnauthorized()) {
                    presenter.view.authError(context)
                    return@subscribe
                }

                presenter.view.error(it.localizedMessage)
            })
    }
}
