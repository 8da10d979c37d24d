/*
 * Handles the poll list reply: on success it logs the reply, deletes stored polls through
 * deleteOldPolls with the returned ids, and then passes the new polls to updatePoll. A failed
 * reply reports an auth error when it carries the presenter's auth code and a poll loading error
 * otherwise; a null reply does nothing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.pojo.BaseResponsePoll
import uz.salesdoctor.sd_audit.utils.LogUtils

class PollResponseHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (BaseResponsePoll<Poll>?) -> Unit {

    override fun invoke(response: BaseResponsePoll<Poll>?) {
        if (response != null) {
            if (response.success) {
                val logResponse = Gson().toJson(response)
                LogUtils.responseLog(context, "pollList", 200, logResponse)
                // updatePoll runs whether or not the delete succeeds, but comment types are loaded
                // only after a successful delete.
                presenter.dbServiceImpl
                    .deleteOldPolls(response.polls.map { it.id })
                    .subscribe({
                        presenter.loadCommentTypes(context)
                        presenter.updatePoll(response.polls)
                    }, { presenter.updatePoll(response.polls) })
            } else {
                if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val logResponse = Gson().toJson(response)
                    LogUtils.responseLog(
                        context, "pollList",
                        presenter.AUTH_ERROR_CODE, logResponse
                    )
                    presenter.view.authError(context)
                } else {
                    presenter.view.errorSyncing(context.getString(uz.salesdoctor.sd_audit.R.string.error_loading_polls))
                }
            }
        }
    }
}
