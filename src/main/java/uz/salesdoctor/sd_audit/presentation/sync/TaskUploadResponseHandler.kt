/*
 * Handles the server reply to a task upload. On success the reply is logged and deleteAllTaskList
 * runs; clearAll is called only after that deletion completes. A failed delete is just logged by
 * TaskDeleteErrorLogger, and clearAll is skipped. A reply whose httpStatus equals AUTH_ERROR_CODE
 * opens authError, and any other reply shows a generic sync error.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseResponseOne
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class TaskUploadResponseHandler(
    private val context: Context,
    private val presenter: SyncPresenter
) : (BaseResponseOne<String>) -> Unit {

    override fun invoke(responseOne: BaseResponseOne<String>) {
        if (responseOne.success) {
            val jsonStringTask = Gson().toJson(responseOne)
            LogUtils.responseLog(context, "uploadTaskList", 200, jsonStringTask)
            presenter.dbServiceImpl.deleteAllTaskList()
                    .subscribe(
                            { presenter.clearAll(context).also { Log.d("taskList", "done") } },
                            TaskDeleteErrorLogger
                    )
        } else if (responseOne.httpStatus == presenter.AUTH_ERROR_CODE) {
            val jsonString = Gson().toJson(responseOne)
            LogUtils.responseLog(context, "uploadTaskList", 200, jsonString)
            presenter.view.authError(context)
        } else {
            presenter.view.error(context.getString(R.string.error_syncing))
        }
    }
}
