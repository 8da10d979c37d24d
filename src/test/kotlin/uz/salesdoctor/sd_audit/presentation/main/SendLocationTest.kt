/*
 * Taps "send location" twice. With no fix yet, the first tap only shows the "detecting" toast.
 * After fixAt supplies coordinates, the second tap must eventually show the "location sent" toast.
 */
package uz.salesdoctor.sd_audit.presentation.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.visit.fixAt
import uz.salesdoctor.sd_audit.presentation.visit.locationOn

/** N2: "send location" waits for a fix, then sends it and says so. */
@RunWith(RobolectricTestRunner::class)
class SendLocationTest {

    @Test
    fun theCurrentFixIsSent() {
        locationOn()
        val main = openMain()
        main.tapMenu(R.string.nav_send_loc)
        // The toast is read immediately, because without a fix nothing is sent.
        assertEquals(main.getString(R.string.your_location_is_detecting_please_wait), ShadowToast.getTextOfLatestToast())

        fixAt(41.2857, 69.2035)
        main.tapMenu(R.string.nav_send_loc)
        val sent = main.getString(R.string.message_location_sent)
        // Sending is asynchronous, so the test waits for the confirmation toast.
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == sent })
    }
}
