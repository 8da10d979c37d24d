/*
 * Handles the poll-list response: a successful body is logged with status 200, the view moves to
 * the photo stage, the polls are handed to the presenter and the photo request starts. A failed
 * body with the presenter's auth code is logged and raised as an auth error; other failures show
 * the generic sync message.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.pojo.BaseResponsePoll
import uz.salesdoctor.sd_audit.utils.LogUtils

class LoadPollSuccessHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<BaseResponsePoll<Poll>?, Unit> {
    override fun invoke(baseResponsePoll: BaseResponsePoll<Poll>?) {
        if (baseResponsePoll != null) {
            if (baseResponsePoll.success) {

                val gson = Gson()
                val jsonString = gson.toJson(baseResponsePoll)
                LogUtils.responseLog(context, "pollList", 200, jsonString)
                // The view is moved to the photo stage before updatePoll is called and before the
                // photo request is made.
                presenter.view.syncStage(SyncActivity.SyncStage.PHOTO)
                presenter.updatePoll(baseResponsePoll.polls)
                presenter.loadPhoto(context)

            } else {
                if (baseResponsePoll.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val errorCode = presenter.AUTH_ERROR_CODE
                    val gson = Gson()
                    val jsonString = gson.toJson(baseResponsePoll)
                    LogUtils.responseLog(context, "pollList", errorCode, jsonString)
                    presenter.view.authError(context)
                } else {
                    presenter.view.error(context.getString(R.string.error_syncing))
                }
            }
        }
    }
}
