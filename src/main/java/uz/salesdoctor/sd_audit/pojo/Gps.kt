/*
 * Holds eight Int settings; every field has a default, so Gps() with no arguments yields a full
 * set.
 */
package uz.salesdoctor.sd_audit.pojo

data class Gps(
        val accuracy: Int = 70,
        val alwaysOn: Int = 0,
        val interval: Int = 100,
        val minBatteryLevel: Int = 15,
        val minDistance: Int = 100,
        val orderOn: Int = 0,
        val tracking: Int = 0,
        val requiredOnVisit: Int = 0,
)
