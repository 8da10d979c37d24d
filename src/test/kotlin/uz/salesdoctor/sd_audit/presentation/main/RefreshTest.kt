/*
 * Checks the sync that a pull on the merchandiser's list triggers. The refresh extension runs that
 * sync directly and waits for its success toast. The test starts a visit to c1 and refreshes once
 * while the visit is open. It then stores a note, a comment and a photo, finishes the visit, and
 * renames the client locally. After two more refreshes it checks each upload the server received
 * and the dashboard counts.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.posted
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.presentation.photo.PhotoSeed
import uz.salesdoctor.sd_audit.presentation.visit.client
import uz.salesdoctor.sd_audit.presentation.visit.destroyFinishedVisits
import uz.salesdoctor.sd_audit.presentation.visit.tap
import uz.salesdoctor.sd_audit.presentation.visit.requiredDone
import uz.salesdoctor.sd_audit.presentation.visit.todayDashboard
import uz.salesdoctor.sd_audit.presentation.visit.startVisit

/**
 * J5: pulling the merchandiser's list down runs the in-app sync: an open visit's poll answers stay,
 * a finished visit's check-in, audit, poll, note, comment and photo go up once, and the server's
 * clients come back into Room.
 */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {

    private fun MainActivity.refresh() {
        // Clearing toasts stops an older success toast with the same text from satisfying the wait
        // below.
        ShadowToast.reset()
        val swipe = findViewById<View>(R.id.merchantLayout).findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // mListener is a private field of SwipeRefreshLayout, read by reflection so the app's
        // onRefresh can be called without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A direct onRefresh call does not set the spinner by itself, so this shows the app's own
        // listener turned it on.
        assertTrue(swipe.isRefreshing)
        val done = getString(R.string.successfully_refreshed)
        // The test allows up to 60 seconds for the sync to finish and post its success toast.
        assertTrue(awaitMain(60_000) { ShadowToast.getTextOfLatestToast() == done })
        assertTrue(!swipe.isRefreshing)
    }

    @Test
    fun aFinishedVisitIsSentOnceAndTheServersClientsComeBack() {
        val main = openMain()
        val db = DbServiceImpl()
        val visit = startVisit("c1", 41.2857, 69.2035)
        // What the visit's screens keep, then Finish
        requiredDone("c1")
        // A refresh while the visit is open sends none of its poll answers
        main.refresh()
        val server = startServer()
        // After the refresh with the visit still open, the server has received no poll results.
        assertEquals(0, server.posted("pollResults").size())
        db.saveNoteData(NoteData("c1", note = "Shelf was empty")).await()
        db.saveCommentData(CommentData("c1", commentId = "2")).await()
        // The photo row points to a real JPEG written into the PhotoReport directory, so there is
        // a file to upload.
        val jpeg = PhotoSeed.jpeg(File(main.getExternalFilesDir("PhotoReport"), "c1_1.jpg"))
        db.savePhoto(PhotoResult(clientId = "c1", photoPath = jpeg.absolutePath, categoryId = "1")).await()
        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { visit.isFinishing })
        // The finished visit's activities are destroyed before the refresh runs.
        destroyFinishedVisits()
        // The local rename is there to show that the refresh replaces Room's client row with the
        // server's copy.
        db.updateClient(client("c1").apply { name = "Renamed here" }).await()

        main.refresh()
        // The name is back to "Bahor Market", the server's value.
        assertEquals("Bahor Market", client("c1").name)
        main.refresh()
        // A count of exactly one after two refreshes shows the finished visit's data was sent once
        // and not repeated.
        assertEquals(1, server.posted("visits").size())
        assertEquals(1, server.posted("auditResults").size())
        val poll = server.posted("pollResults").single().asJsonObject
        val c1 = client("c1")
        // The poll's check-in and check-out times must equal the visit start and end stored on the
        // client, compared as strings.
        assertEquals(listOf("pl1", "READY", c1.visitStartTime.toString(), c1.visitEndTime.toString()),
            listOf("pollId", "statusEnum", "checkInTime", "checkOutTime").map { poll[it].asString })
        assertEquals("Shelf was empty", server.posted("notes").single().asJsonObject["note"].asString)
        assertEquals("2", server.posted("comments").single().asJsonObject["commentId"].asString)
        assertEquals(1, server.posted("photos").size())
        val detail = todayDashboard().detail.single()
        // Today's dashboard has a single detail row counting one audit and one photo.
        assertEquals(1 to 1, detail.audit to detail.photo)
    }
}
