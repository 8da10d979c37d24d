/*
 * Handles the task-type response, the last step in this chain: a successful body is logged with
 * status 200, its task types are saved when present, the view is set to the completed stage and
 * the sync time is stamped. A failed body with the presenter's auth code is logged and raised as
 * an auth error; other failures show the generic sync message.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseTaskTypeList
import uz.salesdoctor.sd_audit.utils.LogUtils

class LoadTaskTypesSuccessHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<BaseTaskTypeList?, Unit> {
    override fun invoke(baseTaskTypeList: BaseTaskTypeList?) {
        if (baseTaskTypeList != null) {
            if (baseTaskTypeList.success) {

                val gson = Gson()
                val jsonString = gson.toJson(baseTaskTypeList)
                LogUtils.responseLog(context, "getTaskTypes", 200, jsonString)
                // A null or empty list leaves the stored task types as they were, yet the sync
                // still completes.
                if (baseTaskTypeList.taskType != null && !baseTaskTypeList.taskType.isEmpty())
                    presenter.preferenceManager.saveTaskTypes(baseTaskTypeList.taskType)
                presenter.view.syncStage(SyncActivity.SyncStage.COMPLETED)
                // Set in epoch milliseconds, and only on this success path.
                presenter.preferenceManager.syncTime = System.currentTimeMillis()

            } else {
                if (baseTaskTypeList.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val errorCode = presenter.AUTH_ERROR_CODE
                    val gson = Gson()
                    val jsonString = gson.toJson(baseTaskTypeList)
                    LogUtils.responseLog(context, "getTaskTypes", errorCode, jsonString)
                    presenter.view.authError(context)
                } else {
                    presenter.view.error(context.getString(R.string.error_syncing))
                }
            }
        }
    }
}
