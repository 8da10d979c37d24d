/*
 * Runs a visit cycle against a started server. It logs in as merch and syncs, then stores a
 * finished visit of client c1 (audit, poll and photo results) through DbServiceImpl and syncs
 * again. Next it starts a visit of c8 and adds a photo there. Then it hosts TodayDashboardFragment
 * in a bare AppCompatActivity, checks the status tiles and the single row, and opens the row's
 * bottom sheet to follow its photo and audit links. Finally it recreates the host to check that an
 * open sheet keeps its client. Every step that needs the server's state calls sync first.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStarted
import uz.salesdoctor.sd_audit.database.AnswerPollQuestion
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.photo.PhotoListActivity
import uz.salesdoctor.sd_audit.presentation.photo.PhotoSeed
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.presentation.todaydashboard.TodayDashboardBottomSheetDialog
import uz.salesdoctor.sd_audit.presentation.todaydashboard.TodayDashboardFragment
import uz.salesdoctor.sd_audit.presentation.visit.startVisit
import uz.salesdoctor.sd_audit.presentation.visit.tap
import uz.salesdoctor.sd_audit.startServer
import java.io.File

/**
 * J9 with the results of J10/J11/J12: a finished visit's audit, poll and photo go to the server on
 * the next sync, and today's dashboard counts them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TodayDashboardTest {

    /**
     * Starting SyncActivity runs a sync. It counts as over once startButton is shown again,
     * waiting up to 60 seconds.
     */
    private fun sync() {
        val sync = Robolectric.buildActivity(SyncActivity::class.java).setup().get()
        assertTrue(awaitMain(60_000) { sync.findViewById<View>(R.id.startButton).isShown })
    }

    @Test
    fun theNextSyncSendsTheVisitsResultsAndTheDashboardCountsThem() {
        startServer()
        loginWith("merch", "merch123")
        // Login completes asynchronously; the sync needs the stored profile, so it waits for it.
        assertTrue(awaitMain { PrefStorage.getPreferenceManager().getCurrentProfile() != null })
        sync()

        // A visit of Bahor Market: the audit, poll and photo screens' results, then Finish (J7)
        val db = DbServiceImpl()
        val end = System.currentTimeMillis()
        // The visit lasted 600,000 ms, ten minutes before end.
        val start = end - 10 * 60_000
        db.saveAuditResult(AuditResult(
            auditId = "au1", clientId = "c1", name = "Drinks shelf", statusEnum = StatusEnum.SAVED, statusText = "1/3",
            visitStartTime = start, visitEndTime = end,
            products = listOf(ResultProduct(id = "p1", auditId = "au1", available = true, face = 5.0, is_ours = true))
        )).await()
        db.saveResultPoll(ResultPoll(
            pollId = "pl1", clientId = "c1", statusEnum = StatusEnum.SAVED, visitStartTime = start, visitEndTime = end,
            answers = mutableListOf(AnswerPollQuestion("q1", "1", null, "1"))
        )).await()
        val jpeg = PhotoSeed.jpeg(File(RuntimeEnvironment.getApplication().getExternalFilesDir("PhotoReport"), "c1_1.jpg"))
        db.savePhoto(PhotoResult(clientId = "c1", photoPath = jpeg.absolutePath, categoryId = "1", categoryName = "Shelf")).await()
        // The client gets the same start, end and READY status as the results. The three update
        // calls below then stamp that window onto c1's audit, poll and photo results before the
        // next sync.
        val client = db.getClientById("c1").await()
        client.visitStartTime = start
        client.visitEndTime = end
        client.status = StatusEnum.READY
        db.updateClient(client).await()
        db.updateAuditResults("c1", start, end).await()
        db.updatePollResult("c1", start, end).await()
        db.updatePhoto("c1", start, end).await()

        // After this sync the sent photo is gone from c1's list, as the sheet's photo screen shows
        // below.
        sync()

        // Then the Central Depot visit: its photo card lists and adds that visit's photos.
        val visit = startVisit("c8", 41.3111, 69.2797)
        visit.tap(R.id.photoCard)
        // awaitStarted returns the intent the visit screen started, so the built activity receives
        // the same extras.
        val card = Robolectric.buildActivity(PhotoListActivity::class.java, awaitStarted(PhotoListActivity::class.java)).setup().get()
        // Camera permission must be granted before addPhoto is clicked.
        PhotoSeed.grantCamera()
        assertTrue(awaitMain { card.findViewById<View>(R.id.addPhoto).isShown })
        card.findViewById<View>(R.id.addPhoto).performClick()
        PhotoSeed.pickCategory(1)
        PhotoSeed.camera(card)
        // Once the photo is taken the list reaches two items, and c8's one stored photo carries
        // the picked category's name.
        assertTrue(awaitMain { card.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 2 })
        assertEquals("Display", PhotoSeed.photos("c8").single().categoryName)

        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = hostController.get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TodayDashboardFragment.instance(3)).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the Bahor Market visit appears as a row, since the c8 visit was never finished.
        assertTrue(awaitMain { rows.childCount == 1 })
        val tiles = host.findViewById<RecyclerView>(R.id.statusRecyclerView)
        val totals = (0 until tiles.childCount).map { tiles.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.statusTitle).text.toString() to it.findViewById<TextView>(R.id.percentView).text.toString()
        }
        // The finished visit may be counted as visited or as out of plan, so the sum of both tiles
        // is checked.
        assertEquals(1, totals.getValue(host.getString(R.string.visited_)).toInt() + totals.getValue(host.getString(R.string.out_of_plan)).toInt())
        val row = rows.getChildAt(0)
        assertEquals("Bahor Market", row.findViewById<TextView>(R.id.titleView).text)
        // auditView shows the count of audit results for the visit: one.
        assertEquals("1", row.findViewById<TextView>(R.id.auditView).text)

        // The row opens the sheet: audit, poll and photo results
        val sheet = {
            row.performClick()
            lateinit var open: View
            assertTrue(awaitMain { host.supportFragmentManager.fragments.filterIsInstance<TodayDashboardBottomSheetDialog>()
                .lastOrNull { it.isResumed }?.view?.also { open = it } != null })
            open
        }
        // sheet() clicks the row and returns the view of the newest resumed bottom sheet. Earlier
        // sheets can still sit in the fragment manager, hence lastOrNull on isResumed.
        val sheetView = sheet()
        assertEquals("Bahor Market", sheetView.findViewById<TextView>(R.id.client_name).text)
        assertTrue(sheetView.findViewById<View>(R.id.open_poll_layout).isShown)
        assertTrue(sheetView.findViewById<View>(R.id.open_photo_layout).isShown)
        // Its photos are Bahor Market's, not those of the visit last opened: the sent one is gone.
        sheetView.findViewById<View>(R.id.open_photo).performClick()
        val photos = Robolectric.buildActivity(PhotoListActivity::class.java, awaitStarted(PhotoListActivity::class.java)).setup().get()
        // The photo screen opened from the sheet is titled with the row's client and is empty.
        assertEquals("Bahor Market", photos.title)
        assertTrue(awaitMain { photos.findViewById<View>(R.id.notDataView).isShown })
        assertFalse(photos.findViewById<View>(R.id.recyclerView).isShown)
        // The row is clicked again to get a resumed sheet before its audit link is used.
        sheet().findViewById<View>(R.id.open_audit).performClick()
        val started = awaitStarted(ViewAuditActivity::class.java)
        assertEquals("c1", started.getStringExtra("clientId"))

        // A sheet open when the phone turns comes back with the same client
        sheet()
        // recreate destroys and rebuilds the host activity. hostController.get() now returns the
        // new one, whose restored sheet must show the same client.
        hostController.recreate()
        assertTrue(awaitMain { hostController.get().supportFragmentManager.fragments.filterIsInstance<TodayDashboardBottomSheetDialog>()
            .lastOrNull()?.view?.findViewById<TextView>(R.id.client_name)?.text == "Bahor Market" })
    }
}
