package uz.salesdoctor.sd_audit.utils.gps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import unnamed.alert
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.title

import uz.salesdoctor.sd_audit.R

/**
 * Tells whether the GPS provider is on, and offers the system location settings when it is not.
 */
class GPSTracker(private val context: Context) {

    /**
     * Read on each access, so it follows the device setting.
     */
    val isGPSEnabled: Boolean
        get() = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun showSettingsAlert(activity: Activity) {
        activity.alert {
            title(activity.getString(R.string.gps_is_disabled))
            message(activity.getString(R.string.please_turn_on_gps))
            okButton(activity.getString(R.string.action_settings)) {
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            cancelButton { }
            show()
        }
    }
}
