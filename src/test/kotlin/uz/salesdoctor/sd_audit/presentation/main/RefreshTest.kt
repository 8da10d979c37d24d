package uz.salesdoctor.sd_audit.presentation.main

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.posted
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.presentation.visit.client

/** J5: pulling the merchandiser's list down runs the in-app sync: the finished visits' notes and comments go up, the server's clients come back into Room. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {

    @Test
    fun pullToRefreshDownloadsTheClientsAgain() {
        val main = openMain()
        val db = DbServiceImpl()
        db.updateClient(client("c1").apply { name = "Renamed here" }).await()
        db.saveNoteData(NoteData("c1", note = "Shelf was empty", statusEnum = StatusEnum.READY)).await()
        db.saveCommentData(CommentData("c1", commentId = "2", statusEnum = StatusEnum.READY)).await()

        val swipe = main.findViewById<View>(R.id.merchantLayout).findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(swipe.isRefreshing)

        val done = main.getString(R.string.successfully_refreshed)
        assertTrue(awaitMain(60_000) { ShadowToast.getTextOfLatestToast() == done })
        assertEquals("Bahor Market", client("c1").name)
        assertEquals("Shelf was empty", startServer().posted("notes").single().asJsonObject["note"].asString)
        assertEquals("2", startServer().posted("comments").single().asJsonObject["commentId"].asString)
        assertTrue(!swipe.isRefreshing)
    }
}
