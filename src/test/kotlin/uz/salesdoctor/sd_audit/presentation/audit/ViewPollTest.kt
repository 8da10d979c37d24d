/*
 * Stores poll answers for c1 on pl1 as the poll screen writes them, then opens ViewPollActivity
 * for that client. It checks that the poll card lists each question of pl1 next to the text of its
 * chosen variant.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.AnswerPollQuestion
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.poll.ViewPollActivity

/** J19: a client's poll answers on the dashboard. */
@RunWith(RobolectricTestRunner::class)
class ViewPollTest {

    @Test
    fun chosenVariantsAreShownAgainstTheirQuestions() {
        seedDatabase()
        // As the poll screen stores it: the variant's id in variantId and value
        DbServiceImpl().saveResultPoll(ResultPoll(
            pollId = "pl1", clientId = "c1", statusEnum = StatusEnum.SAVED,
            answers = mutableListOf(
                AnswerPollQuestion("q1", "1", null, "1"),
                AnswerPollQuestion("q2", "1", "1", "1"),
                AnswerPollQuestion("q3", "3", "3", "0"),
                AnswerPollQuestion("q3", null, "4", "0")
            )
        )).await()

        val activity = Robolectric.buildActivity(
            ViewPollActivity::class.java,
            Intent().putExtra("clientId", "c1").putExtra("clientName", "Bahor Market")
        ).setup().get()
        val polls = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // One card per stored poll result, so one for pl1.
        assertTrue(awaitMain { polls.childCount == 1 })
        assertFalse(activity.findViewById<View>(R.id.no_data).isShown)
        val poll = polls.getChildAt(0)
        assertEquals("Shelf survey", poll.findViewById<TextView>(R.id.poll_name).text)
        val rows = poll.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows follow pl1's five questions, not the four stored answers, two of which belong
        // to q3.
        assertTrue(awaitMain { rows.childCount == 5 })
        // Maps each question's text to its shown answer; a question text repeated in the list
        // would keep only its last row.
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.poll_question).text.toString() to it.findViewById<TextView>(R.id.poll_answer).text.toString()
        }
        // q2's variantId "1" is shown as the variant's text. For q3, only the ticked variant "3"
        // appears as "Poster"; the unticked "4" with a null value is not shown.
        assertEquals("Eye level", shown["Main shelf position"])
        assertEquals("Poster", shown["POS materials present"])
    }
}
