/*
 * Sets the framework clock to the real time and opens the hub as a merchandiser. It checks that
 * the supervisor layout is hidden and that the first tab shows the count of today's clients. It
 * then launches SplashActivity fresh and expects it to route straight to MainActivity.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.view.View
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.presentation.splash.SplashActivity
import uz.salesdoctor.sd_audit.presentation.visit.SEED_CLIENTS
import uz.salesdoctor.sd_audit.presentation.visit.todayDigit

/** J1: login and sync land on the hub with today's clients in its tabs; a later start, synced today, resumes there. */
@RunWith(RobolectricTestRunner::class)
class ResumeTest {

    @Test
    fun theSyncedDayResumesOnTheMainScreen() {
        deviceClockIsToday()
        val main = openMain()
        assertEquals(View.GONE, main.findViewById<View>(R.id.superVisorLayout).visibility)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // The count comes from the seeded clients planned for today; for example, three such
        // clients make the first tab read "<left> (3)".
        val today = SEED_CLIENTS.values.count { it.second.contains(todayDigit().toString()) }
        val left = "${main.getString(R.string.left)} ($today)"
        // The return value of this wait is ignored; the assertion on the next line is the actual
        // check.
        awaitMain { tabs.tabCount == 3 && tabs.getTabAt(0)!!.text == left }
        assertEquals(left, tabs.getTabAt(0)!!.text)

        // The splash screen is built fresh, as at a later app start, and the next activity it
        // starts is inspected.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
    }
}
