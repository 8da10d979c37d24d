/*
 * Handles the task-list response: a successful body is logged with status 200, then its tasks are
 * written through the presenter's database service, and the poll request is made only from that
 * write's success callback. A failed write logs its message and shows the generic sync error. A
 * failed response with the presenter's auth code is logged and raised as an auth error; any other
 * code shows the generic sync message.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseTask
import uz.salesdoctor.sd_audit.utils.LogUtils

class LoadTasksSuccessHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<BaseTask?, Unit> {
    override fun invoke(baseTask: BaseTask?) {
        // A null body is dropped with no log and no view call.
        if (baseTask != null) {
            if (baseTask.success) {

                val gson = Gson()
                val jsonString = gson.toJson(baseTask)
                LogUtils.responseLog(context, "loadTasks", 200, jsonString)
                // Polls are requested once the tasks are saved, so the sync waits for the database
                // write.

                // A save failure is written to the debug log, stops the sync and reaches the view.
                presenter.dbServiceImpl.saveTaskDataList(baseTask.task)
                        .subscribe(
                                {
                                    Log.d("task", "saved")
                                    presenter.loadPoll(context)
                                },
                                { throwable ->
                                    Log.d("task", "there is problem to save data" + throwable.localizedMessage)
                                    presenter.view.error(context.getString(R.string.error_syncing))
                                }
                        )
            } else {
                if (baseTask.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val errorCode = presenter.AUTH_ERROR_CODE
                    val gson = Gson()
                    val jsonString = gson.toJson(baseTask)
                    LogUtils.responseLog(context, "loadTasks", errorCode, jsonString)
                    presenter.view.authError(context)
                } else {
                    // Non-auth failures are not logged before the generic message is shown.
                    presenter.view.error(context.getString(R.string.error_syncing))
                }
            }
        }
    }
}
