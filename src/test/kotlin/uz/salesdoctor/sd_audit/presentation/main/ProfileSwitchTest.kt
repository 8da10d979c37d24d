package uz.salesdoctor.sd_audit.presentation.main

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStarted
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.presentation.visit.runSync

/**
 * J36: as the supervisor, the profile list's last row adds the merchandiser through the login and
 * its day sync; a tap on the other profile switches to it, each profile with its own settings and
 * database, and back.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitchTest {

    private val pref = PrefStorage.getPreferenceManager()

    /** The current profile's name, after checking it is the only current one and that Room reads its database. */
    private fun current(): String {
        val current = pref.getProfList().filter { it.isCurrentProfile }
        assertEquals(1, current.size)
        assertEquals(current[0].userId + current[0].positionId + ".db", pref.getDbName())
        assertEquals(pref.getDbName(), AppDataBase.getInstance(RuntimeEnvironment.getApplication()).openHelper.databaseName)
        return current[0].name!!
    }

    private fun switchTo(main: MainActivity, name: String): MainActivity {
        main.drawerRows(R.id.recyclerUserList).first { it.findViewById<TextView>(R.id.tvUserName).text == name }.performClick()
        return Robolectric.buildActivity(MainActivity::class.java, awaitStarted(MainActivity::class.java)).setup().get()
    }

    private fun isMerchandiserDay(main: MainActivity): Boolean {
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        return main.findViewById<View>(R.id.superVisorLayout).visibility == View.GONE &&
            awaitMain { tabs.tabCount == 3 && tabs.getTabAt(0)!!.text != main.getString(R.string.left) }
    }

    @Test
    fun aSecondAccountIsAddedThroughTheListAndSwitchedBothWays() {
        deviceClockIsToday()
        val supervisor = openMain("super", "super123")
        assertEquals("Sardor Supervisor", current())
        supervisor.drawerRows(R.id.recyclerUserList).last().performClick()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity()!!.component!!.className)

        loginWith("merch", "merch123")
        val sync = awaitStarted(SyncActivity::class.java)
        // one profile is current, so the login starts one day sync
        assertNull(awaitStartedActivity(1_000))
        runSync(sync, 150_000).findViewById<View>(R.id.startButton).performClick()
        var main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(MainActivity::class.java)).setup().get()
        assertEquals("Madina Merchandiser", current())
        assertTrue(isMerchandiserDay(main))
        assertEquals(3, main.drawerRows(R.id.recyclerUserList).size)

        // both were synced today: a switch opens the main screen at once, each on its own data
        main = switchTo(main, "Sardor Supervisor")
        assertEquals("Sardor Supervisor", current())
        assertEquals(View.GONE, main.findViewById<View>(R.id.merchantLayout).visibility)
        main = switchTo(main, "Madina Merchandiser")
        assertEquals("Madina Merchandiser", current())
        assertTrue(isMerchandiserDay(main))
    }
}
