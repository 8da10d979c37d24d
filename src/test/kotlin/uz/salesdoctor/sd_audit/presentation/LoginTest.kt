package uz.salesdoctor.sd_audit.presentation

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.stub.server.StubServer

/** J2: server code, then login and password, against the server's stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @Test
    fun merchandiserLogsInAndGoesOnToSync() {
        loginWith("merch", "merch123")
        assertEquals(SyncActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
        val pref = PrefStorage.getPreferenceManager()
        assertTrue(pref.deviceToken.isNotEmpty())
        assertEquals(server.baseUrl(), pref.getCurrentProfile()!!.baseUrl)
    }

    @Test
    fun wrongPasswordShowsTheAppsMessage() {
        val activity = loginWith("merch", "wrong")
        // The error dialog, not a dialog shown while the request runs: the one with a message
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text }
        assertTrue(awaitMain { !message().isNullOrEmpty() })
        assertEquals(activity.getString(R.string.error_login_or_password), message().toString())
    }
}
