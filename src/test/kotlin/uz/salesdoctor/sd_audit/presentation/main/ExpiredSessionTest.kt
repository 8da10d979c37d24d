package uz.salesdoctor.sd_audit.presentation.main

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity

/** N5: a 401 from the server during the hub's sync signs the user out to the login screen. */
@RunWith(RobolectricTestRunner::class)
class ExpiredSessionTest {

    @Test
    fun aRejectedTokenLeadsToTheLogin() {
        val main = openMain()
        PrefStorage.getPreferenceManager().deviceToken = "expired"
        main.findViewById<View>(R.id.fab).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity(30_000)!!.component!!.className)
    }
}
