/*
 * Holds one client visit record: check-in and check-out times, connection, GPS, battery and device
 * strings, and optional coordinates.
 */
package uz.salesdoctor.sd_audit.pojo

/**
 * Every property has a default, so an empty instance can be built and filled later.
 */
data class ClientPojo(
    var clientId: String = "",
    var checkInTime: Long = 0,
    var checkOutTime: Long = 0,
    var internetStatus: String? = null,
    var date: Long = 0,
    var gpsStatus: String? = null,
    var battery: String? = null,
    var device: String? = null,
    var mode: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var provider: String? = null
)
