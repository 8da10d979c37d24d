/*
 * Uploads the locally stored tasks; when there are none, or the list is null, it goes straight to
 * the presenter's clearAll. Before sending, each task is changed in place. Its status and id are
 * reset when hasChanges is 1, and its photo and imageResult bytes pass through
 * presenter.convertByteArray. The batch is then wrapped with credentials, logged and posted on the
 * io scheduler, and TaskUploadResponseHandler and TaskUploadErrorHandler are called on the main
 * thread.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.BaseTaskResult
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class TaskListHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (List<Task>?) -> Unit {

    override fun invoke(tasks: List<Task>?) {
        if (!tasks.isNullOrEmpty()) {
            val postTasks = BaseTaskResult()
            postTasks.deviceToken = presenter.preferenceManager.deviceToken
            postTasks.positionId = presenter.preferenceManager.positionId
            postTasks.userId = presenter.preferenceManager.userId
            for (task in tasks) {
                if (task.hasChanges != null) {
                    // A task marked as changed is sent with status 0 and id 0. A task whose
                    // hasChanges is null or any other value keeps both fields.
                    if (task.hasChanges == 1) {
                        task.status = 0
                        task.id = 0
                    }
                }
                // Only non-empty arrays are converted; null or empty photo and imageResult values
                // are sent as they are.
                if (task.photo != null && task.photo!!.isNotEmpty()) {
                    task.photo?.let {
                        task.photo = presenter.convertByteArray(it)
                    }
                }
                if (task.imageResult != null && task.imageResult!!.isNotEmpty()) {
                    task.imageResult?.let {
                        task.imageResult = presenter.convertByteArray(it)
                    }
                }
            }

            // The same Task objects are sent, so the caller's list also holds the reset ids and
            // converted images afterwards.
            postTasks.data = tasks
            val jsonTasks = Gson().toJson(postTasks)
            LogUtils.requestLog(
                context = context, funcName = "uploadTaskList",
                url = "api3/auditor/settask", req = jsonTasks
            )
            presenter.run {
                ServiceGenerator.getRetrofit().uploadTaskList(postTasks)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                TaskUploadResponseHandler (context, presenter),
                                TaskUploadErrorHandler(presenter, context)
                        )
            }

        } else presenter.clearAll(context)
    }
}
