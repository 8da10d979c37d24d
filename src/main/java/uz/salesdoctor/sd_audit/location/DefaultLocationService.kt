/*
 * Starts tracking once per service instance, when the first start command arrives; a later start
 * command while locationManager is set registers nothing new. Each GPS fix within tracking hours
 * is written to the local store, and only after that write completes does sendLocations decide
 * whether to upload. The upload reads every unsent point, posts them in one BaseLocationInfo and
 * deletes the stored points only when the reply reports success. All database and network
 * subscriptions go into one CompositeDisposable, which onDestroy clears after unregistering the
 * listener and releasing the wake lock.
 */
package uz.salesdoctor.sd_audit.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.LocationInfo
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.BaseLocationInfo
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils

/**
 * Background GPS tracking. During tracking hours (GpsUtils.isTimeForTracking) every fix is stored
 * as a LocationInfo; once LOCATION_DEFAULT_TIME has passed since the last send, the stored points
 * go to the server together and are deleted. GpsUtils.stopTrackingService stops it with
 * "ACTION_STOP".
 */
class DefaultLocationService : Service(), LocationListener {

    /**
     * Local store of the tracked points: insertLocationInfo writes one fix,
     * getNotSendLocationInfoList reads the pending ones, deleteLocaitonInfo removes them after a
     * successful upload.
     */
    private val dbServiceImpl = DbServiceImpl()
    /**
     * Read when the service object is constructed, so PrefStorage.initWith must already have run;
     * reading the lateinit manager earlier throws UninitializedPropertyAccessException.
     */
    private val preferenceManager = PrefStorage.getPreferenceManager()
    /**
     * Holds every database and network subscription, so onDestroy can dispose them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Doubles as the "already tracking" flag: it is non-null only after startTracking has
     * registered the listener, and onDestroy sets it back to null.
     */
    private var locationManager: LocationManager? = null

    /**
     * Binding is not supported; the service runs only through startService and stops through
     * stopSelf.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The intent can be null when the system restarts a sticky service, so the action is read with
     * a safe call, and a null intent falls through to start tracking.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY on the stop path keeps the system from recreating the service after it
        // stops itself.
        if (intent?.action == "ACTION_STOP") {
            stopSelf()
            return START_NOT_STICKY
        }
        // A second start while already tracking would otherwise register this listener a second
        // time and acquire the wake lock again.
        if (locationManager == null) startTracking()
        return START_STICKY
    }

    /**
     * Without location permission there is nothing to track, so the service stops at once.
     */
    @SuppressLint("MissingPermission")
    private fun startTracking() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf()
            return
        }
        MyWakeLockManager.acquireWakeLock(this)
        // Without this permission locationManager stays null, so a later start command tries
        // again.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Uses the GPS provider only, with the minimum time from Const.LOCATION_UPDATE_TIME in
        // milliseconds and the minimum distance in metres from the GPS preference. Both values are
        // read once here, so a changed preference has no effect until tracking is registered
        // again. Fixes arrive on the main looper, because onStartCommand runs on the main thread.
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            Const.LOCATION_UPDATE_TIME,
            preferenceManager.getGpsPreference().minDistance.toFloat(),
            this
        )
    }

    override fun onLocationChanged(location: Location) {
        // A fix outside tracking hours is dropped and never stored, so no point from those hours
        // is ever sent.
        if (!GpsUtils.isTimeForTracking()) return
        // The timestamp is the device clock at the moment the fix is stored, not the time carried
        // by the Location.
        val locationInfo = LocationInfo(
            batteryLevel = NetworkUtils.getBatteryLevel(this).toInt(),
            carrierName = NetworkUtils.getProviderName(this),
            cellularLevel = location.accuracy.toInt(),
            deviceName = NetworkUtils.getDevice(),
            gpsStatus = GpsUtils.GPS_ON,
            latitude = location.latitude,
            longitude = location.longitude,
            networkStatus = NetworkUtils.isNetworkConnected(this),
            networkType = NetworkUtils.networkType(this),
            timestamp = System.currentTimeMillis()
        )
        // sendLocations runs only after the insert succeeds, so the fix that was just stored is
        // part of any batch sent this round. A failed insert is only printed, and no send is
        // tried.
        disposables.add(dbServiceImpl.insertLocationInfo(locationInfo).subscribe({ sendLocations() }, { it.printStackTrace() }))
    }

    /**
     * A failed send keeps the points for the next round.
     */
    private fun sendLocations() {
        val now = System.currentTimeMillis()
        // Throttle: when less than LOCATION_DEFAULT_TIME milliseconds have passed since the last
        // send, the point stays stored and waits for a later fix.
        if (now - preferenceManager.lastLocationSendTime < Const.LOCATION_DEFAULT_TIME) return
        // The send time is recorded before the read and the request, so a slow or failed upload
        // still counts as a send. The next attempt then waits a full interval.
        preferenceManager.lastLocationSendTime = now
        // The whole pending list goes out in one request, and the request is made even when the
        // list is empty.
        disposables.add(dbServiceImpl.getNotSendLocationInfoList().subscribe({ list ->
            val baseLocationInfo = BaseLocationInfo()
            // The user, position and device token are taken from the preferences at the moment of
            // sending.
            baseLocationInfo.userId = preferenceManager.userId
            baseLocationInfo.positionId = preferenceManager.positionId
            baseLocationInfo.deviceToken = preferenceManager.deviceToken
            baseLocationInfo.data = list
            // The request runs on the IO scheduler, and its result is handled on the main thread.
            disposables.add(ServiceGenerator.getRetrofit().sendLocationInfo(baseLocationInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A reply whose success is false leaves the points stored, so they go out
                    // again with the next batch.
                    if (it.success) disposables.add(dbServiceImpl.deleteLocaitonInfo().subscribe({}, { e -> e.printStackTrace() }))
                }, { it.printStackTrace() }))
        }, { it.printStackTrace() }))
    }

    override fun onDestroy() {
        // Removing the updates first means no further fix can start new database or network work
        // while the rest is torn down.
        locationManager?.removeUpdates(this)
        locationManager = null
        // clear() disposes any upload still in flight, so its delete never runs and those points
        // stay stored.
        disposables.clear()
        MyWakeLockManager.releaseWakeLock()
        super.onDestroy()
    }
}
