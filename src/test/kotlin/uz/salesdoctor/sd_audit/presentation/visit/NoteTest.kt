/*
 * Taps the note row before and after Start. Before Start it must get the start-first alert. After
 * Start it opens a note dialog whose text is stored in Room with the GPS latitude and the visit's
 * start time. Confirming the note's delete icon must remove the note from the screen and from
 * Room.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl

/** J13: the visit note, saved and deleted; before Start the app asks for Start first. */
@RunWith(RobolectricTestRunner::class)
class NoteTest {

    @Test
    fun noteIsSavedWithTheVisitThenDeleted() {
        syncTheDay()
        locationOn()
        val visit = openVisit("c1")
        visit.tap(R.id.notesContainer)
        assertEquals(visit.getString(R.string.you_must_first_click_the_start), dialogMessage())
        dialogOk()

        fixAt(41.2857, 69.2035)
        visit.tap(R.id.startEndText)
        assertTrue(awaitMain { client("c1").status == StatusEnum.SAVED })
        visit.tap(R.id.notesContainer)
        // The latest dialog may still be the earlier alert, so the check waits for the one that
        // holds the note field.
        assertTrue(awaitMain { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.text) != null })
        // The text is entered with a trailing space and must be stored without it, as the
        // assertions below expect.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.text).setText("Shelf was empty ")
        dialogOk()
        assertTrue(awaitMain { visit.findViewById<View>(R.id.notesDetail).isShown })
        val note = DbServiceImpl().getNoteDataByClientId("c1").await()
        assertEquals("Shelf was empty", note.note)
        assertEquals(41.2857, note.lat!!, 1e-9)
        assertEquals(client("c1").visitStartTime, note.checkInTime)

        visit.tap(R.id.deleteNoteIcon)
        assertEquals(visit.getString(R.string.are_you_sure), dialogMessage())
        dialogOk()
        assertTrue(awaitMain { !visit.findViewById<View>(R.id.notesDetail).isShown })
        // runCatching treats a failed lookup the same as a null one, so either counts as the note
        // being gone.
        assertNull(runCatching { DbServiceImpl().getNoteDataByClientId("c1").await() }.getOrNull())
        assertFalse(visit.findViewById<View>(R.id.deleteNoteIcon).isShown)
    }
}
