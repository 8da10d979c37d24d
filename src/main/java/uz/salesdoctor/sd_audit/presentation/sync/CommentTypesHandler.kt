/*
 * Success callback for comment types, the step after client types. A successful body is logged
 * with status 200 and its comments are saved to preferences. A body whose httpStatus equals the
 * presenter's auth error code is logged with that code and sent to auth-error. Other failures show
 * the generic syncing error.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseCommentList
import uz.salesdoctor.sd_audit.utils.LogUtils

class CommentTypesHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<BaseCommentList?, Unit> {
    override fun invoke(it: BaseCommentList?) {
        // Task types are requested before this response is checked, so the sync moves on even when
        // the body is null or failed.
        presenter.loadTaskTypes(context)

        val response = it

        val _context = context
        if(response != null){
            if (response.success) {
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "getCommentTypes", 200, json)
                // A null or empty comment list skips the save, so the comment types stored earlier
                // stay in place.
                if (response.comments != null && !response.comments.isNullOrEmpty()) presenter.preferenceManager.saveCommentTypes(
                    response.comments
                )
            } else if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                val errorCode = presenter.AUTH_ERROR_CODE
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "getCommentTypes", errorCode, json)
                presenter.view.authError(_context)
            } else {
                presenter.view.error(_context.getString(R.string.error_syncing))
            }
        }
    }
}
