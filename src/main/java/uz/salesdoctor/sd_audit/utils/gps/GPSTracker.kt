/*
 * Reports whether device location is switched on. It also offers a dialog whose positive button
 * opens the system location settings.
 */
package uz.salesdoctor.sd_audit.utils.gps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import unnamed.alert
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.title
import uz.salesdoctor.sd_audit.R

/**
 * Whether the device's location is on, and the question that sends the user to its settings.
 */
class GPSTracker(private val context: Context) {

    /**
     * This is computed on every read. LocationManagerCompat also covers older API levels.
     */
    val isGPSEnabled: Boolean
        get() = LocationManagerCompat.isLocationEnabled(
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        )

    fun showSettingsAlert(activity: Activity) {
        activity.alert {
            title(activity.getString(R.string.gps_is_settings))
            message(activity.getString(R.string.gps_is_not_enabled))
            okButton(activity.getString(R.string.settings)) {
                // The settings screen returns no result here, so callers check isGPSEnabled again
                // when the user comes back.
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            cancelButton(activity.getString(R.string.cancel))
        }.show()
    }
}
