/*
 * Handles the config response of the sync chain: a successful body is logged with a fixed status
 * 200, saved through the presenter and followed by the agent-list request. A failed body with the
 * presenter's auth code is logged and reported as an auth error, while other failures show the
 * generic sync message without being logged.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.ConfigData
import uz.salesdoctor.sd_audit.utils.LogUtils

class LoadConfigSuccessHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<ConfigData?, Unit> {
    override fun invoke(configData: ConfigData?) {
        // A null body ends here with no log and no view call, so the chain stops.
        if (configData != null) {
            if (configData.success) {
                val gson = Gson()
                val jsonString = gson.toJson(configData)
                LogUtils.responseLog(context, "loadConfig", 200, jsonString)

                presenter.saveConfig(context, configData)
                presenter.loadAgentList(context)

            } else {
                if (configData.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val errorCode = presenter.AUTH_ERROR_CODE
                    val gson = Gson()
                    val jsonString = gson.toJson(configData)
                    LogUtils.responseLog(context, "loadConfig", errorCode, jsonString)
                    presenter.view.authError(context)
                } else {
                    presenter.view.error(context.getString(R.string.error_syncing))

                }

            }
        }
    }
}
