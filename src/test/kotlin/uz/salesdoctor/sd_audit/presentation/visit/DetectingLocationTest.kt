/*
 * Covers Start while no GPS position has arrived: with tracking on, the location panel counts
 * down. After the wait it swaps the count for an apology and a button that starts the visit with
 * no coordinates. The second test opens the visit with location off and returns to it with
 * location on, as if back from settings. It then checks that Start uses the new position.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.Gps

/** J7's Start and its location: with tracking on and no fix the panel counts 30 s down, then offers to start without one. */
@RunWith(RobolectricTestRunner::class)
class DetectingLocationTest {

    @Test
    fun noFixIn30SecondsOffersStartWithoutLocation() {
        syncTheDay()
        // Tracking is set to 1 and location is on, but no fixAt call follows, so no position
        // arrives during this test.
        PrefStorage.getPreferenceManager().saveGpsPref(Gps(tracking = 1))
        locationOn()
        val visit = openVisit("c1")
        visit.tap(R.id.startEndText)
        assertTrue(visit.findViewById<View>(R.id.locationDialogLayout).isShown)
        // Advancing the main looper by one virtual second moves the countdown, so the number after
        // the waiting message begins with 2, as in 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val timer = visit.findViewById<TextView>(R.id.timer)
        assertTrue(timer.text.startsWith(visit.getString(R.string.your_location_is_detecting_please_wait) + " 2"))
        assertFalse(visit.findViewById<View>(R.id.startWithoutLocationBtn).isShown)

        // Thirty more virtual seconds run past the end of the countdown, after which the apology
        // text and the start-without-location button replace the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(visit.getString(R.string.sorry_we_can_not_detect_your_location), timer.text.toString())
        visit.tap(R.id.startWithoutLocationBtn)
        assertTrue(awaitMain { client("c1").status == StatusEnum.SAVED })
        assertNull(client("c1").startVisitLat)
        assertFalse(visit.findViewById<View>(R.id.locationDialogLayout).isShown)
    }

    @Test
    fun locationTurnedOnWhileTheVisitIsOpenGivesItsFix() {
        syncTheDay()
        // Location is off and no permission is granted when the visit screen opens; locationOn()
        // grants both later.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val visit = openVisit("c1")

        // Back from the location settings the alert opened, with location now on
        visit.pauseVisit()
        locationOn()
        visit.resumeVisit()
        fixAt(41.2857, 69.2035)
        visit.tap(R.id.startEndText)
        assertTrue(awaitMain { client("c1").status == StatusEnum.SAVED })
        assertEquals(41.2857, client("c1").startVisitLat!!, 1e-6)
    }
}
