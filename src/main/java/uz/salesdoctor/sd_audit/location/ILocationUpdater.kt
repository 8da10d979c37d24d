/*
 * Declares a source of location fixes delivered as a Flow at a given interval, and the GpsError
 * subtypes, each with a fixed message.
 */
package uz.salesdoctor.sd_audit.location

import android.location.Location

import kotlinx.coroutines.flow.Flow

interface ILocationUpdater {
    abstract class GpsError protected constructor(message: String) : Exception(message)
    class GpsDisabledError : GpsError("GPS_OFF")
    class BadNetworkError : GpsError("GPS_BAD_NETWORK")
    class PermissionDeniedError : GpsError("GPS_PERMISSION_DENIED")


    fun getLocationUpdates(interval: Long): Flow<Location>
}
