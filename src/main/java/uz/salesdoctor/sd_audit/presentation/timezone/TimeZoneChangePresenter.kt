/*
 * Loads the auditor config for the saved profile, stores it in preferences, and then either opens
 * the main screen or asks the user to fix the device time. loadConfig builds the request from the
 * current profile and device token and logs it. The call runs on the io scheduler inside
 * manageDisposable, and results come back on the main thread. A successful reply is logged and
 * passed to saveConfig, which must run before the time check because that check reads the offset
 * and server time saveConfig has just written. Failures lead to either authError or an error
 * message on the view.
 */
package uz.salesdoctor.sd_audit.presentation.timezone

import android.content.Context

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ConfigData
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.TimeUtils

class TimeZoneChangePresenter(
    override val view: TimeZoneChangeContract.View
) : BaseNetworkPresenter(view), TimeZoneChangeContract.Presenter {

    private val preferenceManager = PrefStorage.preferenceManager
    val AUTH_ERROR_CODE = 401

    override fun loadConfig(context: Context) {
        // With no saved profile the method returns before any request, so the view gets no
        // callback of any kind.
        val currentProfile = preferenceManager.getCurrentProfile() ?: return
        manageDisposable {
            val configRequest =
                ConfigRequest(currentProfile.userId, currentProfile.positionId, preferenceManager.deviceToken)

            //log request
            val gson = Gson()
            val json = gson.toJson(configRequest)
            LogUtils.requestLog(context, "loadConfig", "api3/auditor/config", json)

            ServiceGenerator.getRetrofit().config(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null body ends here with no call to the view.
                    it?.let {
                        if (it.success) {
                            //log response
                            val gson = Gson()
                            val json = gson.toJson(it)
                            LogUtils.responseLog(context, "loadConfig", 200, json)

                            saveConfig(context, it)

                            // Both values were stored by saveConfig just above. Main opens only
                            // when the stored offset flag is true and the device clock agrees with
                            // the saved server time; otherwise the time dialog is shown.
                            if (preferenceManager.getTimeZoneOffset() && TimeUtils.isDeviceTimeCorrectWithSavedServerTime(preferenceManager.getLastServerTime())) {
                                view.openMain()
                            } else {
                                view.showCorrectTimeDialog()
                            }

                        } else {
                            // Only a status of exactly 401 inside the body counts as an auth
                            // error. Any other failed reply, including one with a null status,
                            // shows the generic syncing error string.
                            if (it.httpStatus != null && it.httpStatus == AUTH_ERROR_CODE) {
                                //log response
                                val gson = Gson()
                                val json = gson.toJson(it)
                                LogUtils.responseLog(context, "loadConfig", AUTH_ERROR_CODE, json)

                                view.authError(context)
                            } else {
                                view.error(context.getString(R.string.error_syncing))
                            }
                        }
                    }
                }, {
                    // Transport errors with HTTP status 401 are treated as auth errors. Any other
                    // message is shown to the user as is.
                    if (it.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.error(it.localizedMessage)
                    }
                })
        }
    }

    internal fun saveConfig(context: Context, configData: ConfigData?) {
        // Nothing is written when configData or its config is null. Below that, each section is
        // saved only when present, so a missing section leaves the value saved earlier.
        if (configData?.config == null) return

        // save config to preference manager
        configData?.config?.photo?.let {
            preferenceManager.savePhotoPref(it)
        }
        configData?.config?.audit?.let {
            preferenceManager.saveAuditConfig(it)
        }
        configData?.config?.order?.let {
            preferenceManager.saveOrderConfig(it)
        }
        configData?.config?.clientRequiredFields?.let {
            preferenceManager.saveClientRequiredFields(it)
        }
        configData?.config?.clientUpdateFields?.let {
            preferenceManager.saveClientUpdateFields(it)
        }

        //save additonal preference
        configData?.config?.client?.let {
            preferenceManager.saveClientConfig(it)
        }
        configData?.config?.gps?.let {
            preferenceManager.saveGpsPref(it)
        }

        //save time zone pref
        preferenceManager.setTimeZone(configData?.config!!.server!!.timeZone)
        preferenceManager.setTimeZoneOffset(configData.config!!.server!!.timeZoneOffset)

        preferenceManager.setLastServerTime(configData.config!!.server!!.time)

    }

    override fun logOut() {
        // Removes the stored current profile; the call expects that a profile is saved.
        preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
    }

}
