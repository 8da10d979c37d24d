/*
 * Covers the first launch. The splash starts LoginActivity, which shows only the server-code field
 * and button with the auth layout gone. Pressing back on the splash and destroying it must start
 * no activity.
 */
package uz.salesdoctor.sd_audit.presentation

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.splash.SplashActivity

/** J1: with no saved profile the splash goes on to the login screen's server-code form. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newUserGetsTheServerCodeForm() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash starts the next screen itself, so the test waits for the started intent.
        val next = awaitStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertTrue(login.findViewById<View>(R.id.baseUrlView).isShown)
        assertTrue(login.findViewById<View>(R.id.enterServerButton).isShown)
        // The login and password fields stay gone until a server code has been entered.
        assertEquals(View.GONE, login.findViewById<View>(R.id.authLayout).visibility)
    }

    @Test
    fun backOnTheSplashOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // After back and a full destroy, a 3 second wait with no started activity shows that the
        // splash's pending start does not fire.
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        assertNull(awaitStartedActivity(3_000))
    }
}
