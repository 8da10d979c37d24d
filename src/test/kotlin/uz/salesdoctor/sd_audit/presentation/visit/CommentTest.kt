/*
 * Starts a visit on c1, opens the comment screen through the comment row, picks the second synced
 * comment type and saves. The result is handed back to the visit screen by hand, and the visit
 * screen must then show the comment. Room must hold the comment with the visit's start time as its
 * check-in time.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.detail.CommentActivity

/** J14: the comment type of the visit, chosen from the types the sync brought. */
@RunWith(RobolectricTestRunner::class)
class CommentTest {

    @Test
    fun chosenCommentTypeIsStoredWithTheVisit() {
        syncTheDay()
        val visit = startVisit("c1", 41.2857, 69.2035)

        visit.tap(R.id.commentContainer)
        // The comment screen is started for a result, so its request intent is taken from the
        // for-result queue.
        val forResult = shadowOf(visit).nextStartedActivityForResult
        assertEquals(CommentActivity::class.java.name, forResult.intent.component!!.className)
        val comment = Robolectric.buildActivity(CommentActivity::class.java, forResult.intent).setup().get()
        val buttons = comment.findViewById<android.view.ViewGroup>(R.id.container).children
            .filterIsInstance<RadioGroup>().flatMap { it.children }.filterIsInstance<RadioButton>().toList()
        // Buttons are gathered from the radio groups in view order, so the synced types must come
        // in this order, and index 1 is the second type.
        assertEquals(listOf("Product out of stock", "Shelf is dirty", "Manager absent"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        comment.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(comment).resultCode)

        // Robolectric does not pass a result between separately built activities, so the comment
        // screen's result intent is delivered to the visit screen directly.
        shadowOf(visit).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(comment).resultIntent)
        assertTrue(awaitMain { visit.findViewById<View>(R.id.commentDetail).isShown })
        val stored = DbServiceImpl().getCommentDataByClientId("c1").await()
        assertEquals("2", stored.commentId)
        assertEquals(client("c1").visitStartTime, stored.checkInTime)
    }
}
