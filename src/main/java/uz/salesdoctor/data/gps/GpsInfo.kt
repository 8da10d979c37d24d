/*
 * Declares queries for GPS state, a status code, and a mock-location check.
 */
package uz.salesdoctor.data.gps

import android.location.Location

interface GpsInfo {

    val isGpsEnabled: Boolean

    val gpsStatus: Int

    fun isMockLocation(location: Location): Boolean
}
