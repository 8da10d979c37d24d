package uz.salesdoctor.sd_audit.presentation.visit

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity

/** A finished visit reaches the server on the next sync: the stand-in counts the check-in and its audit. */
@RunWith(RobolectricTestRunner::class)
class VisitSyncTest {

    @Test
    fun finishedVisitIsSentOnTheNextSync() {
        syncTheDay()
        DbServiceImpl().saveAuditResult(AuditResult(auditId = "au2", clientId = "c1", name = "Snacks display",
            statusText = "1/3", statusEnum = StatusEnum.SAVED)).await()
        locationOn()
        val visit = openVisit("c1")
        fixAt(41.2857, 69.2035)
        visit.tap(R.id.startEndText)
        assertTrue(awaitMain { client("c1").status == StatusEnum.SAVED })
        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { visit.isFinishing })
        destroyFinishedVisits()

        runSync(Intent(RuntimeEnvironment.getApplication(), SyncActivity::class.java))
        val detail = todayDashboard().detail.single()
        assertEquals("c1", detail.id)
        assertEquals(1, detail.audit)
    }
}
