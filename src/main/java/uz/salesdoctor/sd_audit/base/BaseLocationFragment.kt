/*
 * Base fragment that gets device location. onResume either restarts listening or checks the fine
 * and coarse location permissions, requesting them with code 77 if missing. Once they are granted,
 * it registers this fragment for updates from each enabled provider. Provider flags are recomputed
 * on every setup. onPause and onDestroyView remove the updates, and onDestroyView also drops the
 * manager so it is fetched again later.
 */
package uz.salesdoctor.sd_audit.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.core.app.ActivityCompat

import unnamed.alert
import unnamed.message
import unnamed.okButton
import unnamed.title

import uz.salesdoctor.sd_audit.App
import uz.salesdoctor.sd_audit.R

@SuppressLint("MissingPermission")
abstract class BaseLocationFragment : BaseNetworkFragment(), LocationListener {

    /**
     * Listening starts only if more than one result came back and every one is granted; requesting
     * both permissions yields two entries.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 77 is the location permission request code used in onResume
        if (requestCode == 77 && grantResults.size > 1 &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            setUpLocationListener()
        }
    }

    protected var locationManager: LocationManager? = null
    protected var gpsEnabled = false
    protected var networkEnabled = false

    protected var myLocation: Location? = null

    private var permissionRequested = false

    /**
     * Requests updates every 1 ms and 1 m on each enabled provider. If neither provider is on and
     * the GPS preference has requiredOnVisit == 1, a dialog offers location settings, opened with
     * request code 7.
     */
    private fun setUpLocationListener() {
        val gps = pref.getGpsPreference()
        if (isGpsAvailable()) {
            if (this.networkEnabled) {
                locationManager?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1, 1f, this
                )
            }
            if (this.gpsEnabled) {
                locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 1, 1f, this
                )
            }
        } else if (gps.requiredOnVisit == 1) {
            alert {
                title(getString(R.string.gps_is_disabled))
                setCancelable(true)
                message(getString(R.string.please_turn_on_gps))
                okButton(getString(R.string.action_settings)) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 7)
                }
                show()
            }
        }
    }

    /**
     * Fetches the manager lazily from the application context and resets both flags. Each provider
     * is queried in its own try, so an exception on one still lets the other be checked. Returns
     * true if at least one provider is enabled.
     */
    private fun isGpsAvailable(): Boolean {
        if (locationManager == null) {
            locationManager = App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        gpsEnabled = false
        networkEnabled = false
        try {
            if (locationManager != null) {
                gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("gps", "error getting gps")
        }
        try {
            if (locationManager != null) {
                networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("gps", "error getting network")
        }
        if (gpsEnabled || networkEnabled) {
            Log.e("isGpsAvailable", "gps: $gpsEnabled , network: $networkEnabled")
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // A known location together with a live manager skips the permission check and goes
        // straight to re-registering.
        if (myLocation != null && locationManager != null) {
            setUpLocationListener()
            return
        }
        // Permissions are requested once and updates started only until a location is known.
        if (myLocation == null && context != null) {
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                setUpLocationListener()
                return
            }
            // The system permission dialog is shown at most once per fragment instance, even after
            // a denial followed by another onResume.
            if (permissionRequested) return
            permissionRequested = true
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 77
            )
        }
    }

    override fun onPause() {
        super.onPause()
        locationManager?.removeUpdates(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationManager?.removeUpdates(this)
        // Nulling the manager makes isGpsAvailable fetch a fresh one after the view is recreated.
        locationManager = null
    }

    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    /**
     * The manager is nulled, so while myLocation is non-null, later onResume calls skip both
     * branches and no longer restart updates.
     */
    protected fun removeLocationListener() {
        locationManager?.removeUpdates(this)
        locationManager = null
    }

}
