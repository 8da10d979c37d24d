/*
 * Room entity holding one device snapshot: coordinates, battery, cellular and GPS readings,
 * network details and a timestamp, plus send and checkCurrentLocation flags that both default to
 * false.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocationInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var batteryLevel: Int = 0,
    var carrierName: String? = null,
    var cellularLevel: Int = 0,
    var deviceName: String? = null,
    var gpsStatus: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var networkStatus: Boolean = false,
    var networkType: String? = null,
    var timestamp: Long = 0,
    var send: Boolean = false,
    var checkCurrentLocation: Boolean = false
)
