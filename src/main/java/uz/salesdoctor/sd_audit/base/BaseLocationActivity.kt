/*
 * Base activity that starts location tracking. On create, it shows the tracker's settings alert if
 * GPS is off; otherwise it requests fine and coarse location permissions, and onResume makes that
 * request once GPS has been turned on. A granted permission leads to setUpLocationListener, which
 * checks the providers through isGpsAvailable and subscribes this activity to each enabled one. A
 * refusal opens a dialog pointing to the app settings. locationManager and the two provider flags
 * are shared state, refreshed by isGpsAvailable and cleared when updates are removed.
 */
package uz.salesdoctor.sd_audit.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import unnamed.alert
import unnamed.message
import unnamed.okButton
import unnamed.title

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.utils.gps.GPSTracker

abstract class BaseLocationActivity : BaseNetworkActivity(), LocationListener  {

    /**
     * Fetched lazily in isGpsAvailable and set back to null when updates are removed, so the next
     * check gets the system service again.
     */
    protected var locationManager: LocationManager? = null
    /**
     * Anyone can read it, but only this class and its subclasses can assign it; checkPermission
     * treats null as no fix yet.
     */
    var myLocation: Location? = null
        protected set
    /**
     * Both flags are reset and recomputed on every isGpsAvailable call, so they hold the provider
     * state at the last check.
     */
    protected var gpsEnabled = false
    protected var networkEnabled = false

    private val gpsTracker: GPSTracker by lazy {
        GPSTracker(this)
    }

    /**
     * It is set before launching so that onResume, which runs right after onCreate, does not start
     * a second request. It stays true afterwards, so later resumes never ask again.
     */
    private var locationPermissionLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When GPS is off, only the alert is shown, and the permission request waits for onResume
        // to see GPS on.
        if (!gpsTracker.isGPSEnabled) {
            gpsTracker.showSettingsAlert(this)
        } else launchLocationPermission()
    }

    private fun launchLocationPermission() {
        locationPermissionLaunched = true
        locationPermissionRequest.launch(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ))
    }

    /**
     * It is registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions() ) { permissions ->
            when {
                // Either grant alone is enough: with only coarse granted, updates are still
                // requested.
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    setUpLocationListener()
                }
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    setUpLocationListener()
                }
                else -> {
                    showSettingDialog()
                }
            }
        }

    fun showSettingDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_new_permission_message))
        // Dismisses the dialog and opens this app's details page; cancel only dismisses it, which
        // leaves updates off.
        builder.setPositiveButton(getString(R.string.go_to_settings)) { di, _ ->
            di.cancel()
            openSettings()
        }

        builder.setNegativeButton(getString(android.R.string.cancel)) { di, _ ->
            di.cancel()
        }

        builder.create()
        builder.show()
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // On return, onResume does not request permissions again, because the launched flag is
        // already true.
        startActivityForResult(intent, 101)
    }

    @SuppressLint("MissingPermission")
    private fun setUpLocationListener() {
        val gps = pref.getGpsPreference()
        if (isGpsAvailable(this)) {
            if (networkEnabled) {
                // Each enabled provider is registered with a 1 ms minimum interval and a 1 m
                // minimum distance, so fixes come about as often as the provider gives them.
                locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1f, this)
            }

            if (gpsEnabled) {
                locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1f, this)
            }
        } else if (gps.requiredOnVisit == 1) {
            alert {
                title(getString(R.string.gps_is_disabled))
                setCancelable(true)
                message(getString(R.string.please_turn_on_gps))
                okButton(getString(R.string.action_settings)) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 77)
                }
                show()
            }
        }
    }

    private fun isGpsAvailable(context: Context): Boolean {
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // The flags are cleared first, so a check that throws below leaves false instead of a
        // stale value.
        gpsEnabled = false
        networkEnabled = false

        try {
            gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("gps", "error getting gps")
        }

        // This check has its own try, so a failed GPS check does not skip the network check.
        try {
            networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("gps", "error getting network")
        }

        return if (gpsEnabled || networkEnabled) {
            Log.e("isGpsAvailable", "gps: $gpsEnabled , network: $networkEnabled")
            true
        } else false
    }

    @SuppressLint("MissingPermission")
    private fun checkPermission() {
        if (myLocation == null)
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                setUpLocationListener()
            } else {
                val PERMISSIONS = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                requestPermissions(PERMISSIONS, 77)
            }
    }

    override fun onResume() {
        super.onResume()
        // Location turned on after onCreate (from the settings alert) is asked for here.
        if (!locationPermissionLaunched && gpsTracker.isGPSEnabled) launchLocationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes this listener and drops the manager, the same as removeLocationListener.
        locationManager?.removeUpdates(this)
        locationManager = null
    }

    /**
     * Lets subclasses stop updates early; a later setUpLocationListener fetches a fresh manager.
     */
    protected fun removeLocationListener() {
        locationManager?.removeUpdates(this)
        locationManager = null
    }

    /**
     * These provider callbacks do nothing, so gpsEnabled and networkEnabled change only when
     * isGpsAvailable runs.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }
}
