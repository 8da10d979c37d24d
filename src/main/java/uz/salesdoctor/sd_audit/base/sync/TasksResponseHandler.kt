/*
 * Handles the task list reply: on success it logs the reply and saves the tasks through
 * saveTaskDataList, subscribing to that save. A failed reply reports an auth error when it carries
 * the presenter's auth code and a task loading error otherwise; a null reply does nothing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.pojo.BaseTask
import uz.salesdoctor.sd_audit.utils.LogUtils

class TasksResponseHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (BaseTask?) -> Unit {

    override fun invoke(response: BaseTask?) {
        if (response != null) {
            if (response.success) {
                val logResponse = Gson().toJson(response)
                LogUtils.responseLog(context, "loadTasks", 200, logResponse)
                // Polls start loading once the tasks are saved.
                val dataPersistTask =
                    presenter.dbServiceImpl.saveTaskDataList(response.task)
                // A failed save is logged, reaches the view and stops the sync.
                dataPersistTask.subscribe(
                    {
                        Log.d("task", "saved")
                        presenter.loadPoll(context)
                    },
                    {
                        Log.d(
                            "task",
                            "there is problem to save data" + it.localizedMessage
                        )
                        // A failed save shows the general sync error text, while a failed reply
                        // below shows the task loading text.
                        presenter.view.errorSyncing(context.getString(uz.salesdoctor.sd_audit.R.string.error_syncing))
                    }
                )
            } else {
                // Only the presenter's auth error code leads to the auth error path; any other
                // failed status shows the task loading error.
                if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val logResponse = Gson().toJson(response)
                    LogUtils.responseLog(
                        context, "loadTasks",
                        presenter.AUTH_ERROR_CODE, logResponse
                    )
                    presenter.view.authError(context)
                } else {
                    presenter.view.errorSyncing(context.getString(uz.salesdoctor.sd_audit.R.string.error_loading_task))
                }
            }
        }
    }
}
