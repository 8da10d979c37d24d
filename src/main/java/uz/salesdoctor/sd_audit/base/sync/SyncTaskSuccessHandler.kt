/*
 * Handles the reply to the task-list upload. On success it logs the reply, deletes all stored
 * tasks and then loads clients; a delete error is ignored, so in that case clients are not loaded.
 * A rejection shows the auth error when httpStatus equals the presenter's auth code, and otherwise
 * the server message, or a fixed fallback text when the message is null.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.pojo.BaseResponseOne
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class SyncTaskSuccessHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (BaseResponseOne<String>) -> Unit {
    override fun invoke(one: BaseResponseOne<String>) {
        if (one.success) {
            LogUtils.responseLog(context, "uploadTaskList", 200, Gson().toJson(one))
            presenter.dbServiceImpl.deleteAllTaskList()
                .subscribe({ presenter.loadClients(context) }, SyncTaskEmptyErrorHandler)
        } else {
            if (one.httpStatus == presenter.AUTH_ERROR_CODE) {
                LogUtils.responseLog(context, "uploadTaskList", presenter.AUTH_ERROR_CODE, Gson().toJson(one))
                presenter.view.authError(context)
            } else
                presenter.view.errorSyncing(one.message ?: "Error Not_Found_Something")
        }
    }
}
