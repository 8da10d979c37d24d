/*
 * Opens the sign-out question twice from the drawer. The first time it is answered with the
 * negative button, and the profile must remain with no screen started. The second time it is
 * confirmed, and the login must start in a new task, the current profile must be cleared and the
 * hub must finish. answer clicks a button on the latest AlertDialog and runs the main looper.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity

/** N5: sign out asks first; cancel keeps the user in, confirm drops the profile and opens the login. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling runs the work the button's click posts before the assertions read the results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signOutAfterACancelledQuestion() {
        val main = openMain()
        val pref = PrefStorage.getPreferenceManager()
        main.tapMenu(R.string.signOut)
        answer(AlertDialog.BUTTON_NEGATIVE)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The sequence drains every started intent until null; none may name a component after
        // cancelling.
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component != null })
        assertNotNull(pref.getCurrentProfile())

        main.tapMenu(R.string.signOut)
        answer(AlertDialog.BUTTON_POSITIVE)
        val login = awaitStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login is started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(pref.getCurrentProfile())
        // After sign-out the hub itself is finishing.
        assertTrue(main.isFinishing)
    }
}
