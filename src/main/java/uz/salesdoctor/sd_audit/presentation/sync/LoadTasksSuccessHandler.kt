package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseTask
import uz.salesdoctor.sd_audit.utils.LogUtils

/**
 * Handles the task response and moves on to polls. A null response is dropped with no view
 * callback.
 */
class LoadTasksSuccessHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<BaseTask?, Unit> {
    override fun invoke(baseTask: BaseTask?) {
        if (baseTask != null) {
            if (baseTask.success) {

                val gson = Gson()
                val jsonString = gson.toJson(baseTask)
                LogUtils.responseLog(context, "loadTasks", 200, jsonString)
                // Polls are requested before the save below is subscribed, so the sync never waits
                // for the database write.
                presenter.loadPoll(context)

                // A save failure is only written to the debug log; it does not stop the sync or
                // reach the view.
                presenter.dbServiceImpl.saveTaskDataList(baseTask.task)
                        .subscribe(
                                { Log.d("task", "saved") },
                                { throwable -> Log.d("task", "there is problem to save data" + throwable.localizedMessage) }
                        )
            } else {
                if (baseTask.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val errorCode = presenter.AUTH_ERROR_CODE
                    val gson = Gson()
                    val jsonString = gson.toJson(baseTask)
                    LogUtils.responseLog(context, "loadTasks", errorCode, jsonString)
                    presenter.view.authError(context)
                } else {
                    presenter.view.error(context.getString(R.string.error_syncing))
                }
            }
        }
    }
}
