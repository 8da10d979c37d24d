/*
 * Tests the create-task screen for a supervisor. open starts the screen the way the visit does,
 * and pick drives its single-choice bottom sheets. The first test fills the form, picks a
 * deadline, attaches a camera photo and saves, then reads the stored task that waits for sync. The
 * second stops at the missing-deadline check with nothing stored.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.presentation.photo.PhotoSeed
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog
import java.io.File
import java.util.Calendar

/** J26: a supervisor sets a task for one of the client's agents at the visit; it waits for the next sync. */
@RunWith(RobolectricTestRunner::class)
class CreateTaskTest {

    /** The screen as the visit (J7) starts it for Bahor Market, served by Aziz Agent. */
    private fun open(): CreateTaskActivity {
        TaskSeed.session("supervisor")
        // A bare Activity calls CreateTaskActivity.start, and the intent it started is taken back
        // to build the real screen, so the extras match those the visit passes.
        val visit = Robolectric.buildActivity(Activity::class.java).setup().get()
        CreateTaskActivity.start(visit, "c1", "Bahor Market", "Aziz Agent")
        return Robolectric.buildActivity(CreateTaskActivity::class.java, awaitStartedActivity()!!).setup().get()
    }

    /** Picks row [row] of the single-choice sheet [spinner] opens and returns the rows it offered. */
    private fun pick(activity: CreateTaskActivity, spinner: Int, row: Int): List<String> {
        activity.findViewById<View>(spinner).performClick()
        lateinit var rows: RecyclerView
        assertTrue(awaitMain {
            // Takes the last sheet whose dialog is showing and waits until its list has laid out
            // at least one row, so rows is set before it is read.
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SingleSelectBottomSheetDialog>()
                .lastOrNull { it.dialog?.isShowing == true }
            sheet?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 }?.also { rows = it } != null
        })
        // Only laid-out children are read, so the names are the rows on screen, not the whole
        // adapter.
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        rows.getChildAt(row).findViewById<View>(R.id.container).performClick()
        // A block that is never true makes the wait run to its limit, giving the sheet time to
        // close and the choice time to reach the screen.
        awaitMain(500) { false }
        return names
    }

    @Test
    fun aTaskWithExecutorTypeDeadlineAndPhotoIsStoredToBeSent() {
        val activity = open()
        activity.findViewById<TextView>(R.id.taskEt).text = "Put the new price tags"
        // Only the agent named when the screen was started is offered, not all three saved agents.
        assertEquals(listOf("Aziz Agent"), pick(activity, R.id.executorSpinner, 0))
        pick(activity, R.id.taskTypeSpinner, 2)
        // Row 2 is the third saved task type, "Check prices", whose id "3" is the typeId checked
        // after saving.
        assertEquals("Check prices", activity.findViewById<TextView>(R.id.taskTypeSpinner).text.toString())

        activity.findViewById<View>(R.id.completionDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months count from zero: MARCH is 2 and shows as 03 in 14.03.2031.
        picker.updateDate(2031, Calendar.MARCH, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitMain { activity.findViewById<TextView>(R.id.completionDate).text.toString() == "14.03.2031" })

        PhotoSeed.grantCamera()
        activity.findViewById<View>(R.id.include_add_task_photo_list).findViewById<View>(R.id.photo).performClick()
        TaskSeed.camera(activity)
        assertTrue(activity.findViewById<View>(R.id.userImageVie).isShown)

        activity.findViewById<View>(R.id.saveBtn).performClick()
        assertTrue(awaitMain { TaskSeed.stored().isNotEmpty() })
        val task = TaskSeed.stored().single()
        assertEquals("Put the new price tags", task.name)
        assertEquals("c1", task.clientId)
        assertEquals("a1", task.agentId)
        assertEquals("3", task.typeId)
        assertEquals(TaskStatus.NEW_CREATED.status, task.status)
        assertEquals(1, task.hasChanges)
        // The deadline is compared by year, month and day in the default time zone, so the time of
        // day stored does not matter.
        val deadline = Calendar.getInstance().apply { timeInMillis = task.deadline }
        assertEquals(listOf(2031, Calendar.MARCH, 14), listOf(deadline.get(Calendar.YEAR), deadline.get(Calendar.MONTH), deadline.get(Calendar.DAY_OF_MONTH)))
        assertTrue(File(task.photo!!).length() > 0)
        assertTrue(awaitMain { activity.isFinishing })
        assertEquals(activity.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutADeadlineTheAppAsksForIt() {
        val activity = open()
        activity.findViewById<TextView>(R.id.taskEt).text = "Put the new price tags"
        pick(activity, R.id.executorSpinner, 0)

        activity.findViewById<View>(R.id.saveBtn).performClick()
        // The toast is checked at once; the wait below gives any queued write time to land before
        // the table is checked empty.
        assertEquals(activity.getString(R.string.please_enter_deadline), ShadowToast.getTextOfLatestToast())
        awaitMain(500) { false }
        assertTrue(TaskSeed.stored().isEmpty())
        assertTrue(!activity.isFinishing)
    }
}
