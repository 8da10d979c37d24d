package uz.salesdoctor.sd_audit.presentation.visit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage

/** J7: Start with the host's fix, the client's audit and poll rows, Finish stamps the visit on its results. */
@RunWith(RobolectricTestRunner::class)
class VisitTest {

    @Test
    fun startAndFinishAVisit() {
        syncTheDay()
        // an audit and a poll done on this client, stored as their screens store them
        DbServiceImpl().saveAuditResult(AuditResult(auditId = "au2", clientId = "c1", name = "Snacks display",
            statusText = "1/3", statusEnum = StatusEnum.SAVED)).await()
        DbServiceImpl().saveResultPoll(ResultPoll(pollId = "pl2", clientId = "c1", name = "Store conditions",
            statusEnum = StatusEnum.SAVED)).await()
        locationOn()
        val visit = openVisit("c1")
        fixAt(41.2857, 69.2035)

        visit.tap(R.id.startEndText)
        assertTrue(awaitMain { client("c1").status == StatusEnum.SAVED })
        assertEquals(visit.getString(R.string.you_can_work_with_this_client), ShadowToast.getTextOfLatestToast())
        assertEquals(41.2857, client("c1").startVisitLat!!, 1e-9)
        assertEquals("c1", PrefStorage.getPreferenceManager().currentWorkingClient)
        assertTrue(visit.findViewById<View>(R.id.finishVisitButton).isShown)
        val rows = visit.findViewById<ViewGroup>(R.id.container)
        val names = { rows.children.map { it.findViewById<TextView>(R.id.companyName).text.toString() }.toList() }
        awaitMain { names() == listOf("Snacks display", "Store conditions") }
        assertEquals(listOf("Snacks display", "Store conditions"), names())

        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { visit.isFinishing })
        val done = client("c1")
        assertEquals(StatusEnum.READY, done.status)
        assertEquals("", PrefStorage.getPreferenceManager().currentWorkingClient)
        val result = DbServiceImpl().getAllAuditResultByClientId("c1").await().single()
        assertEquals(StatusEnum.READY, result.statusEnum)
        assertEquals(done.visitStartTime, result.checkInTime)
        assertEquals(done.visitEndTime, result.checkOutTime)
        val poll = DbServiceImpl().getAllResultPollClientId("c1").await().single()
        assertEquals(done.visitStartTime, poll.checkInTime)
        assertEquals(done.visitEndTime, poll.checkOutTime)
        assertTrue(done.visitEndTime >= done.visitStartTime)
    }
}
