package uz.salesdoctor.sd_audit.pojo

/**
 * Reasons location data can be unavailable, one constant per cause.
 */
enum class GpsStatus {
    GPS_OFF,//gps status off
    GPS_PERMISSION_DENIED,//gps permission denied
    GPS_BAD_NETWORK  //bad network
}
