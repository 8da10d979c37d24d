package uz.salesdoctor.sd_audit.presentation.main

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity

/** J36: the drawer's last profile row adds a profile through the login; a tap on another profile switches to it and its own day sync. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitchTest {

    @Test
    fun aSecondProfileIsAddedAndSwitchedBack() {
        val merch = openMain()
        merch.drawerRows(R.id.recyclerUserList).last().performClick()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity()!!.component!!.className)

        val supervisor = openMain("super", "super123")
        val rows = supervisor.drawerRows(R.id.recyclerUserList)
        assertEquals(3, rows.size)
        rows.first { it.findViewById<TextView>(R.id.tvUserName).text == "Madina Merchandiser" }.performClick()

        // The chosen profile's settings live under its own database name, not yet synced there.
        assertEquals(SyncActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
        val pref = PrefStorage.getPreferenceManager()
        assertEquals("10111.db", pref.getDbName())
        assertEquals("Madina Merchandiser", pref.getCurrentProfile()!!.name)
        assertEquals("101", pref.userId)
        assertEquals(2, pref.getProfList().size)
    }
}
