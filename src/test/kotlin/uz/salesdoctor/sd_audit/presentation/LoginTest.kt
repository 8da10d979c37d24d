/*
 * Covers login against StubServer. A correct login leads to SyncActivity and stores a device token
 * and the profile's server address. A destroyed login screen can be garbage collected. A wrong
 * password shows the app's own error text in the latest dialog.
 */
package uz.salesdoctor.sd_audit.presentation

import android.widget.TextView
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.stub.server.StubServer

/** J2: server code, then login and password, against the server's stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Every test in the class gets the same server, since its statics outlive a single test.
        server = startServer()
    }

    @Test
    fun merchandiserLogsInAndGoesOnToSync() {
        loginWith("merch", "merch123")
        assertEquals(SyncActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
        val pref = PrefStorage.getPreferenceManager()
        // After a successful login, the token and the current profile come from the app's saved
        // preferences.
        assertTrue(pref.deviceToken.isNotEmpty())
        assertEquals(server.baseUrl(), pref.getCurrentProfile()!!.baseUrl)
    }

    @Test
    fun aLoginScreenLeftAndDestroyedIsReleased() {
        val left = leaveAndDestroyLoginScreen()
        // Robolectric keeps the last dialog shown, the login's progress dialog, which holds the screen
        ShadowDialog.reset()
        ShadowAlertDialog.reset()
        // The garbage collector is asked on each pass until the weak reference clears or 10
        // seconds pass. A null means nothing still holds the screen.
        assertTrue(awaitMain { System.gc(); left.get() == null })
    }

    /**
     * Keeping this in its own function leaves no local variable in the test holding the activity.
     */
    private fun leaveAndDestroyLoginScreen(): WeakReference<LoginActivity> {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        loginWith("merch", "merch123", screen)
        assertEquals(SyncActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
        // Only a weak reference leaves the function, taken after the screen is destroyed.
        return WeakReference(screen.destroy().get())
    }

    @Test
    fun wrongPasswordShowsTheAppsMessage() {
        val activity = loginWith("merch", "wrong")
        // The error dialog, not a dialog shown while the request runs: the one with a message
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text }
        assertTrue(awaitMain { !message().isNullOrEmpty() })
        // The shown text has to match the app's string resource exactly.
        assertEquals(activity.getString(R.string.error_login_or_password), message().toString())
    }
}
