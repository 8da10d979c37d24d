/*
 * Handles the config reply: on success it logs and saves the config, then continues the sync only
 * if the time checks pass. Failures report either an auth error or a general sync error, and a
 * null reply is ignored.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.pojo.ConfigData
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.TimeUtils

class ConfigResponseHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (ConfigData?) -> Unit {

    override fun invoke(response: ConfigData?) {
        if (response != null) {
            if (response.success) {
                val logResponse = Gson().toJson(response)
                LogUtils.responseLog(context, "loadConfig", 200, logResponse)
                presenter.saveConfig(context, response)

                // Loading agents needs both conditions: getTimeZoneOffset must return true, and
                // the device clock must agree with the last saved server time. Otherwise the time
                // zone screen opens and the sync goes no further from here.
                if (presenter.preferenceManager.getTimeZoneOffset() &&
                    TimeUtils.isDeviceTimeCorrectWithSavedServerTime(
                        presenter.preferenceManager.getLastServerTime()
                    )
                ) {
                    presenter.loadAgentList(context)
                } else presenter.view.openTimeZoneActivity()
            } else {
                if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val logResponse = Gson().toJson(response)
                    LogUtils.responseLog(
                        context, "loadConfig",
                        presenter.AUTH_ERROR_CODE, logResponse
                    )
                    presenter.view.authError(context)
                } else presenter.view.error(context.getString(uz.salesdoctor.sd_audit.R.string.error_syncing))
            }
        }
    }
}
