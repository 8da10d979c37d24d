/*
 * Drives PollActivity under Robolectric against a database filled by seedDatabase. It fills the
 * questions the screen builds at run time, presses done, and reads the stored answers back through
 * DbServiceImpl. open starts the screen for a pollId and waits until its rootLayout has children.
 * done clicks doneButton and waits for the activity to finish with the saved toast. Each test must
 * seed the database and set the preference clientId before opening a poll, because the answers are
 * then looked up by client "c1" and the poll id.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.poll.PollActivity

/** J11: a poll of one client, its questions built at run time from the synced poll. */
@RunWith(RobolectricTestRunner::class)
class PollTest {

    /**
     * Returns the activity with its rootLayout, whose direct children are the questions: callers
     * count them with childCount and search inside them with all.
     */
    private fun open(pollId: String): Pair<PollActivity, LinearLayout> {
        val activity = Robolectric.buildActivity(PollActivity::class.java, Intent().putExtra("pollId", pollId))
            .setup().get()
        val root = activity.findViewById<LinearLayout>(R.id.rootLayout)
        // setup() returns before the questions are drawn, so awaitMain runs the main looper until
        // the first one is added. On timeout the assert fails here rather than letting later
        // lookups find an empty layout.
        assertTrue(awaitMain { root.childCount > 0 })
        return activity to root
    }

    private fun done(activity: PollActivity) {
        activity.findViewById<View>(R.id.doneButton).performClick()
        // Saving is asynchronous: isFinishing turns true only once the screen closes itself, and
        // the toast is read after that so it is the latest one.
        assertTrue(awaitMain { activity.isFinishing })
        assertEquals(activity.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun everyQuestionTypeIsDrawnAndTheAnswersAreSaved() {
        seedDatabase()
        // Must be set before open, otherwise the answers below are not found under "c1".
        PrefStorage.getPreferenceManager().clientId = "c1"

        // Shelf survey: yes/no, single choice, multiple choice, text, number
        val (survey, questions) = open("pl1")
        assertEquals(5, questions.childCount)
        questions.all<SwitchCompat>().single().performClick()
        questions.all<RadioButton>().first { it.text == "Eye level" }.performClick()
        questions.all<CheckBox>().first { it.text == "Poster" }.performClick()
        // Destructuring relies on all returning the EditTexts in view order: the first is q4 and
        // the second q5, as the assertions below show.
        val (our, competitor) = questions.all<EditText>()
        our.setText("30")
        competitor.setText("70")
        done(survey)

        // The client id comes before the poll id. Answers are grouped by questionId because the
        // multiple-choice question stores one answer per variant.
        val answers = DbServiceImpl().getByPollAndClientId("c1", "pl1").await().let {
            assertEquals(StatusEnum.SAVED, it.statusEnum)
            it.answers!!.groupBy { a -> a.questionId }
        }
        assertEquals("1", answers["q1"]!!.single().value)
        assertEquals("1", answers["q2"]!!.single().variantId)
        // q3 keeps one answer per variant, three in all. Only the ticked Poster carries a value
        // ("3"); the unticked variants keep null.
        assertEquals(listOf("3", null, null), answers["q3"]!!.map { it.value })
        assertEquals("30", answers["q4"]!!.single().value)
        assertEquals("70", answers["q5"]!!.single().value)

        // Store conditions: multi-edit, spinner, per-owner fields, text
        val (conditions, rows) = open("pl2")
        assertEquals(4, rows.childCount)
        val stock = (rows.getChildAt(0) as ViewGroup).all<EditText>()
        // The multi-edit question draws one EditText per product, with the product name as its
        // hint.
        assertEquals(listOf("Fresh Cola 1L", "Crunch Chips 90g"), stock.map { it.hint.toString() })
        stock[0].setText("12")
        val spinner = rows.all<Spinner>().single()
        assertEquals(3, spinner.adapter.count)
        // The adapter has three entries; picking position 2 is stored as "10" for q7.
        spinner.setSelection(2)
        val byOwner = (rows.getChildAt(2) as ViewGroup).all<EditText>()
        // The OWNER_TYPE tag tells the per-owner fields apart. Typing "4" into the second one
        // stores variant "12" with "4", while the untouched first stores "11" with null.
        assertEquals(listOf(true, false), byOwner.map { it.getTag(R.id.OWNER_TYPE) })
        byOwner[1].setText("4")
        done(conditions)

        val stored = DbServiceImpl().getByPollAndClientId("c1", "pl2").await().answers!!.groupBy { it.questionId }
        // The untouched second product still gets an answer row, with a null value.
        assertEquals(listOf("12", null), stored["q6"]!!.map { it.value })
        assertEquals("10", stored["q7"]!!.single().value)
        assertEquals(listOf("11" to null, "12" to "4"), stored["q8"]!!.map { it.variantId to it.value })
    }

    @Test
    fun wordsInTheFacingsTextAnswerAreSaved() {
        seedDatabase()
        PrefStorage.getPreferenceManager().clientId = "c1"
        val (survey, questions) = open("pl1")
        questions.all<SwitchCompat>().single().performClick()
        questions.all<RadioButton>().first { it.text == "Eye level" }.performClick()
        questions.all<EditText>().first().setText("about 30")
        done(survey)
        val answers = DbServiceImpl().getByPollAndClientId("c1", "pl1").await().answers!!
        assertEquals("about 30", answers.single { it.questionId == "q4" }.value)
    }
}
