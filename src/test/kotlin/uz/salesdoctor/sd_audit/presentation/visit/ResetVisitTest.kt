/*
 * Starts a visit on c1, then writes an audit result, a photo and a note for it straight into Room.
 * Confirming the visit screen's delete icon must close the screen and return the client to DEFAULT
 * with a zero start time. It must also clear the working client and leave no result, photo or note
 * for c1.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage

/** J15: the delete icon, confirmed, undoes the visit and wipes its results, photos and note. */
@RunWith(RobolectricTestRunner::class)
class ResetVisitTest {

    @Test
    fun confirmedDeleteUndoesTheVisit() {
        syncTheDay()
        val visit = startVisit("c1", 41.2857, 69.2035)
        val db = DbServiceImpl()
        // Written directly through DbServiceImpl while the visit is open, without going through
        // their own screens.
        db.saveAuditResult(AuditResult(auditId = "au2", clientId = "c1", statusText = "1/3", statusEnum = StatusEnum.SAVED)).await()
        db.savePhoto(PhotoResult(clientId = "c1", photoPath = "/tmp/shelf.jpg", categoryId = "1")).await()
        db.saveNoteData(NoteData(clientId = "c1", note = "Shelf was empty")).await()

        // tap() clicks and idles the main looper once, so the icon is first awaited until it is on
        // screen.
        assertTrue(awaitMain { visit.findViewById<android.view.View>(R.id.deleteIcon).isShown })
        visit.tap(R.id.deleteIcon)
        assertEquals(visit.getString(R.string.are_you_sure), dialogMessage())
        dialogOk()
        assertTrue(awaitMain { visit.isFinishing })
        val reset = client("c1")
        assertEquals(StatusEnum.DEFAULT, reset.status)
        assertEquals(0L, reset.visitStartTime)
        assertEquals("", PrefStorage.getPreferenceManager().currentWorkingClient)
        assertEquals(emptyList<AuditResult>(), db.getAllAuditResultByClientId("c1").await())
        assertEquals(emptyList<PhotoResult>(), db.getAllPhotosByClientId("c1").await())
        // A lookup that throws counts as no note, the same as a null result.
        assertNull(runCatching { db.getNoteDataByClientId("c1").await() }.getOrNull())
    }
}
