/*
 * Handles the task type reply and finishes the sync: on success it logs the reply, stores the task
 * types when the list is non-empty, records the current time as the last sync time and tells the
 * view the sync succeeded. A failed reply reports an auth error or a general sync error, and a
 * null reply does nothing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.pojo.BaseTaskTypeList
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.TimeUtils

class TaskTypesResponseHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (BaseTaskTypeList?) -> Unit {

    override fun invoke(response: BaseTaskTypeList?) {
        if (response != null) {
            if (response.success) {
                val logResponse = Gson().toJson(response)
                LogUtils.responseLog(context, "getTaskTypes", 200, logResponse)
                // A null or empty list leaves the saved task types unchanged, yet the sync is
                // still marked as done.
                response.taskType?.let {
                    if (it.isNotEmpty()) {
                        presenter.preferenceManager.saveTaskTypes(it)
                    }
                }
                val currentTime = TimeUtils.getCurrentTime()
                presenter.preferenceManager.setLastSynchronizeTime(currentTime)
                presenter.view.successfullySynced()
            } else {
                if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val logResponse = Gson().toJson(response)
                    LogUtils.responseLog(
                        context, "getTaskTypes",
                        presenter.AUTH_ERROR_CODE, logResponse
                    )
                    presenter.view.authError(context)
                } else {
                    presenter.view.error(context.getString(uz.salesdoctor.sd_audit.R.string.error_syncing))
                }
            }
        }
    }
}
