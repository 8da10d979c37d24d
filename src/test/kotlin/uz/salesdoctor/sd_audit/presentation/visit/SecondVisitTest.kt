/*
 * Starts a visit on c1, then taps Start on c2 with its own GPS position. The toast must name c1's
 * Bahor Market between the two message strings, and c2 must stay DEFAULT.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.StatusEnum

/** J7's mistake: one open visit at a time; Start on another client names the open one. */
@RunWith(RobolectricTestRunner::class)
class SecondVisitTest {

    @Test
    fun startingASecondClientNamesTheOpenVisit() {
        syncTheDay()
        val first = startVisit("c1", 41.2857, 69.2035)

        val second = openVisit("c2")
        fixAt(41.2921, 69.2210)
        second.tap(R.id.startEndText)
        val expected = second.getString(R.string.sorry_you_can_not_starting) + " Bahor Market " + second.getString(R.string.client)
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == expected })
        // c2 keeps DEFAULT, so the refusal comes before anything is saved for it.
        assertEquals(StatusEnum.DEFAULT, client("c2").status)
    }
}
