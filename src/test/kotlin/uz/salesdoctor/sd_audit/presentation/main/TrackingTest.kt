/*
 * The first test turns tracking on in the stored GPS preferences and builds a new hub. It takes
 * the service-start intent that hub issued and drives DefaultLocationService with it through a fix
 * and then a stop request. What it expects from the server depends on whether
 * GpsUtils.isTimeForTracking() holds at run time. The second test moves the default time zone so
 * that local time is a chosen hour, and checks the answer for 3 and for 12 o'clock.
 */
package uz.salesdoctor.sd_audit.presentation.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitValue
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.location.DefaultLocationService
import uz.salesdoctor.sd_audit.posted
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.sd_audit.presentation.visit.fixAt
import uz.salesdoctor.sd_audit.presentation.visit.locationOn
import uz.salesdoctor.sd_audit.utils.GpsUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * N1: with tracking on in the config the hub starts the tracking service; within tracking hours a
 * fix is stored and sent to the server, after which it is deleted; sign-out's stop ends the service.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    @Test
    fun theServiceSendsTheFixesAndStops() {
        locationOn()
        openMain()
        val pref = PrefStorage.getPreferenceManager()
        // Tracking is turned on after openMain, so only the hub built on the next line sees it.
        pref.saveGpsPref(pref.getGpsPreference().copy(tracking = Const.TRUE))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Started services are drained in order until the location service's start; first() fails
        // if it was never started.
        val start = generateSequence { app.nextStartedService }.first { it.component?.className == DefaultLocationService::class.java.name }

        // The service is created and given its start command with flags 0 and startId 1, as the
        // system would do.
        val service = Robolectric.buildService(DefaultLocationService::class.java, start).create().startCommand(0, 1).get()
        fixAt(41.2857, 69.2035)
        // The branch follows the real clock: inside tracking hours the fix must reach the server,
        // outside them nothing is posted.
        if (GpsUtils.isTimeForTracking()) {
            assertTrue(awaitMain { startServer().posted("gpsPoints").size() == 1 })
            assertEquals(41.2857, startServer().posted("gpsPoints")[0].asJsonObject["latitude"].asDouble, 1e-9)
            // Once the point is posted, the local list of unsent points must be empty.
            assertTrue(awaitMain { DbServiceImpl().getNotSendLocationInfoList().awaitValue().isEmpty() })
        } else {
            assertEquals(0, startServer().posted("gpsPoints").size())
        }

        GpsUtils.stopTrackingService()
        val stop = app.nextStartedService
        assertEquals("ACTION_STOP", stop.action)
        // The stop request is delivered by hand with startId 2; the service must then stop itself.
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun trackingHoursAreEightToEightLocalTime() {
        val default = TimeZone.getDefault()
        // The current UTC hour is the base for computing each offset.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        // A zone where it is now [hour] o'clock
        fun at(hour: Int) = ((hour - utcHour + 24) % 24).let { if (it > 14) it - 24 else it }
            .let { TimeZone.setDefault(TimeZone.getTimeZone(if (it < 0) "GMT$it" else "GMT+$it")) }
        try {
            at(3)
            assertFalse(GpsUtils.isTimeForTracking())
            at(12)
            assertTrue(GpsUtils.isTimeForTracking())
        } finally {
            // Restoring the default zone keeps the shifted zone from leaking into other tests in
            // the same process.
            TimeZone.setDefault(default)
        }
    }
}
