/*
 * Reports location availability for the GpsInfo interface by reading permissions and
 * LocationManager provider state from App.context on every property access, caching nothing.
 * gpsStatus and isGpsEnabled answer similar questions with different permission checks, and
 * isMockLocation inspects a single fix.
 */
package uz.salesdoctor.sd_audit.data.gps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat

import uz.salesdoctor.data.gps.GpsInfo
import uz.salesdoctor.sd_audit.App
import uz.salesdoctor.sd_audit.utils.accessFineLocation

object CurrentGpsInfo : GpsInfo {

    const val GPS_OFF = 0
    const val GPS_ON = 1
    const val GPS_PERMISSION_DENIED = 2
    const val GPS_BAD_NETWORK = 3
    const val GPS_UNKNOWN = 4
    const val GPS_CANCELLED = 4
    const val GPS_NOT_ENOUGH_ACCURACY = 5

    /**
     * Yields only GPS_ON, GPS_OFF or GPS_PERMISSION_DENIED; the status is on if either the GPS
     * provider or the network provider is enabled.
     */
    override val gpsStatus: Int get() {
        if (accessFineLocation(App.context)) {
            return (App.context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
                if (it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )
                ) {
                    GPS_ON
                } else {
                    GPS_OFF
                }
            }
        } else {
            return GPS_PERMISSION_DENIED
        }
    }

    /**
     * Stricter than gpsStatus: both fine and coarse permissions must be granted, and then either
     * provider being enabled gives true.
     */
    override val isGpsEnabled: Boolean get() =
        ((ActivityCompat.checkSelfPermission(
            App.context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(
            App.context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)) && ((App.context.applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        })

    /**
     * Uses the flag the platform sets on a Location when the fix came from a mock provider.
     */
    override fun isMockLocation(location: Location): Boolean = location.isFromMockProvider

}
