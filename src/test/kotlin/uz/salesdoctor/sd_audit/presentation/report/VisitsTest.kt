/*
 * Seeds four clients into Room: three due today, one of them READY, and one due the next day. It
 * then opens the visits screen and expects the tabs to read two clients left today and one
 * visited.
 */
package uz.salesdoctor.sd_audit.presentation.report

import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.visits.VisitsActivity
import java.util.Calendar

/** J33: the supervisor's visits screen counts today's clients left and visited. */
@RunWith(RobolectricTestRunner::class)
class VisitsTest {
    @Before
    fun login() = loginAsSupervisor()

    @Test
    fun todaysClientsLeftAndVisited() {
        // Monday is 1 ... Sunday 7, as the route's visit days are kept.
        val today = (Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7 + 1
        // The following day in the same numbering, with 7 wrapping to 1, so c4 is never due today.
        val other = today % 7 + 1
        DbServiceImpl().saveClientList(listOf(
            Client(id = "c1", name = "Bahor Market", visitDays = "$today"),
            Client(id = "c2", name = "Navruz Mini", visitDays = "$today", status = StatusEnum.READY),
            Client(id = "c3", name = "Sunrise Grocery", visitDays = "$today"),
            Client(id = "c4", name = "Olmazor Store", visitDays = "$other")
        )).awaitOnMain()

        val activity = Robolectric.buildActivity(VisitsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(awaitMain(NET) { tabs.tabCount == 2 })
        // c1 and c3 are expected as left and the READY c2 as visited; c4, due another day, counts
        // in neither tab.
        assertEquals(activity.getString(R.string.today) + " (2)", tabs.getTabAt(0)!!.text)
        assertEquals(activity.getString(R.string.visited_lowercase) + " (1)", tabs.getTabAt(1)!!.text)
    }
}
