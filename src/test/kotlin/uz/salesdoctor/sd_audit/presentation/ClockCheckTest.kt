/*
 * Checks that the sync after login opens the time zone screen when StubServer reports a zone
 * different from the device's.
 */
package uz.salesdoctor.sd_audit.presentation

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.startServer

/** J4: the sync checks the device's clock and zone against the server's. */
@RunWith(RobolectricTestRunner::class)
class ClockCheckTest {

    @After
    fun tearDown() {
        // This clears the zone property so it does not leak into other tests sharing this JVM.
        System.clearProperty("stub.tz")
    }

    @Test
    fun serverInAnotherTimeZoneOpensTheClockScreen() {
        startServer()
        val deviceZone = java.util.TimeZone.getDefault().id
        // The chosen zone always differs from the device's. On a device already set to Kiritimati,
        // Adak is used.
        System.setProperty("stub.tz", if (deviceZone == "Pacific/Kiritimati") "America/Adak" else "Pacific/Kiritimati")
        loginWith("merch", "merch123")
        // The intent the login started is used to build the sync screen.
        Robolectric.buildActivity(SyncActivity::class.java, awaitStartedActivity()!!).setup()
        // The sync reaches its clock check only after network work, hence the 30 second wait.
        assertEquals(TimeZoneChangeActivity::class.java.name, awaitStartedActivity(30_000)!!.component!!.className)
    }
}
