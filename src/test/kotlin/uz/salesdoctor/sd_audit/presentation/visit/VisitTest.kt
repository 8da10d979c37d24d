/*
 * Walks a whole visit on c1: Start must store the GPS latitude and make c1 the working client, and
 * the four synced audits and polls appear as rows. Finish is refused first for the audit and then
 * for the poll, until each is filled through its row's screen. Finish then closes the visit and
 * stamps its start and end times on both results. The next sync must post exactly one audit result
 * and one poll result.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.posted
import uz.salesdoctor.sd_audit.presentation.audit.PagerAuditFragment
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.audit.TabAuditActivity
import uz.salesdoctor.sd_audit.presentation.audit.all
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.poll.PollActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.startServer

/**
 * J7: Start with the host's fix, every synced audit and poll as a row, the required au1 (J10) and pl1 (J11)
 * filled through their rows, Finish stamps the visit on its results and the next sync sends them.
 */
@RunWith(RobolectricTestRunner::class)
class VisitTest {

    /**
     * Taps Finish and expects the refusal toast with [message]; the client must still be SAVED, so
     * the visit was not closed.
     */
    private fun ClientDetailActivity.finishRefusedWith(message: Int) {
        tap(R.id.finishVisitButton)
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == getString(message) })
        assertEquals(StatusEnum.SAVED, client("c1").status)
    }

    @Test
    fun startAndFinishAVisit() {
        syncTheDay()
        val visit = startVisit("c1", 41.2857, 69.2035)
        assertEquals(visit.getString(R.string.you_can_work_with_this_client), ShadowToast.getTextOfLatestToast())
        assertEquals(41.2857, client("c1").startVisitLat!!, 1e-9)
        assertEquals("c1", PrefStorage.getPreferenceManager().currentWorkingClient)
        assertTrue(visit.findViewById<View>(R.id.finishVisitButton).isShown)
        val rows = visit.findViewById<ViewGroup>(R.id.container)
        val names = { rows.children.map { it.findViewById<TextView>(R.id.companyName).text.toString() }.toList() }
        val all = listOf("Drinks shelf", "Snacks display", "Shelf survey", "Store conditions")
        // The names are compared as an ordered list, so the rows' order is part of what is
        // checked.
        assertTrue(awaitMain { names() == all })
        visit.finishRefusedWith(R.string.please_audit_products)

        // J10 from the au1 row: the cola's required facings
        val audit = visit.openRow("Drinks shelf", TabAuditActivity::class.java)
        assertTrue(awaitMain { audit.supportFragmentManager.fragments.any { it is PagerAuditFragment } })
        // Only the pager fragment whose isOurs is true holds the rows under test.
        val list = audit.supportFragmentManager.fragments.filterIsInstance<PagerAuditFragment>().first { it.isOurs }.binding!!.recyclerView
        assertTrue(awaitMain { list.childCount == 2 })
        val cola = list.children.first { it.findViewById<TextView>(R.id.auditName).text == "Fresh Cola 1L" }
        cola.findViewById<CheckBox>(R.id.switchBtn).performClick()
        cola.findViewById<EditText>(R.id.faceEt).setText("5")
        audit.findViewById<View>(R.id.doneCard).performClick()
        assertTrue(awaitMain { audit.isFinishing })
        // Resuming reloads the rows, which brings the audit's 1/3 status text and its delete icon
        // onto the Drinks shelf row.
        visit.resumeVisit()
        assertTrue(awaitMain { names() == all && visit.row("Drinks shelf")!!.findViewById<TextView>(R.id.companyAddress).text == "1/3" })
        assertTrue(visit.row("Drinks shelf")!!.findViewById<View>(R.id.deleteIcon).isShown)
        visit.finishRefusedWith(R.string.please_poll_products)

        // J11 from the pl1 row; opened again, it shows what was saved
        val poll = visit.openRow("Shelf survey", PollActivity::class.java)
        val questions = poll.findViewById<LinearLayout>(R.id.rootLayout)
        // The poll's root layout must hold five children; the form is answered through its only
        // switch and the Eye level radio button.
        assertTrue(awaitMain { questions.childCount == 5 })
        questions.all<SwitchCompat>().single().performClick()
        questions.all<RadioButton>().first { it.text == "Eye level" }.performClick()
        poll.findViewById<View>(R.id.doneButton).performClick()
        assertTrue(awaitMain { poll.isFinishing })
        visit.resumeVisit()
        assertTrue(awaitMain { names() == all && visit.row("Shelf survey")!!.findViewById<View>(R.id.deleteIcon).isShown })
        // Reopening the poll row must show the saved answer, with the switch checked again.
        val again = visit.openRow("Shelf survey", PollActivity::class.java).findViewById<LinearLayout>(R.id.rootLayout)
        assertTrue(awaitMain { again.childCount == 5 && again.all<SwitchCompat>().single().isChecked })
        // Resumed again so the visit screen is in the foreground when Finish is tapped.
        visit.resumeVisit()

        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { visit.isFinishing })
        val done = client("c1")
        assertEquals(StatusEnum.READY, done.status)
        assertEquals("", PrefStorage.getPreferenceManager().currentWorkingClient)
        // single() also checks that Finish left exactly one audit result for c1, now READY and
        // carrying the visit's check-in and check-out times.
        val result = DbServiceImpl().getAllAuditResultByClientId("c1").await().single()
        assertEquals(StatusEnum.READY, result.statusEnum)
        assertEquals(done.visitStartTime, result.checkInTime)
        assertEquals(done.visitEndTime, result.checkOutTime)
        val pollResult = DbServiceImpl().getAllResultPollClientId("c1").await().single()
        assertEquals(done.visitStartTime, pollResult.checkInTime)
        assertEquals(done.visitEndTime, pollResult.checkOutTime)
        assertTrue(done.visitEndTime >= done.visitStartTime)

        // The next sync sends both results to the server
        destroyFinishedVisits()
        // SyncActivity is built from an explicit intent here, instead of runSync's default of
        // waiting for the app to start it.
        runSync(Intent(RuntimeEnvironment.getApplication(), SyncActivity::class.java))
        // Reads the single JSON object posted under [key] and returns its [id] field; single()
        // fails if the server got none or more than one.
        val sent = { key: String, id: String -> startServer().posted(key).map { it.asJsonObject }.single()[id].asString }
        assertEquals("au1", sent("auditResults", "auditId"))
        assertEquals("pl1", sent("pollResults", "pollId"))
    }
}
