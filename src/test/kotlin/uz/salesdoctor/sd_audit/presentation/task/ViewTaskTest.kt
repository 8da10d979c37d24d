/*
 * Tests ViewTaskActivity with one seeded task per test. open saves the task, starts the screen
 * from a bare caller and waits until the task name shows. The merchandiser cases write a result,
 * with or without a photo, and check the stored task. The supervisor cases reject without a
 * comment and delete a task that was never sent.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.presentation.photo.PhotoSeed

/** J27: acting on a task: the executor's result, the supervisor's approve/reject and delete. */
@RunWith(RobolectricTestRunner::class)
class ViewTaskTest {

    /** The task as a row of the task list (J25) opens it, loaded. */
    private fun open(task: Task): ViewTaskActivity {
        TaskSeed.tasks(task)
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ViewTaskActivity.start(list, task.id, task.clientId, task.clientName)
        val activity = Robolectric.buildActivity(ViewTaskActivity::class.java, awaitStartedActivity()!!).setup().get()
        // Waiting for the name means the task has loaded before any control is used.
        assertTrue(awaitMain { activity.findViewById<TextView>(R.id.taskEt).text == task.name })
        return activity
    }

    @Test
    fun theExecutorMarksTheTaskDoneWithAComment() {
        TaskSeed.session()
        val activity = open(TaskSeed.task(1, TaskStatus.CREATED.status))
        // For a merchandiser on a CREATED task the bottom button layout stays gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomButtonsLayout).visibility)

        activity.findViewById<EditText>(R.id.editResult).setText("New price tags are on the shelf")
        // Toggling the switch sets the result status, whose title then reads filled.
        activity.findViewById<View>(R.id.taskResultStatusSwitch).performClick()
        assertEquals(activity.getString(R.string.filled), activity.findViewById<TextView>(R.id.statusTitle).text)
        activity.findViewById<View>(R.id.btnSave).performClick()

        // The save marks the task with hasChanges 2, moves it from CREATED to EXECUTED and stores
        // the typed text as comment.
        assertTrue(awaitMain { TaskSeed.stored(1)?.hasChanges == 2 })
        val task = TaskSeed.stored(1)!!
        assertEquals(TaskStatus.EXECUTED.status, task.status)
        assertEquals("New price tags are on the shelf", task.comment)
        assertTrue(awaitMain { activity.isFinishing })
    }

    @Test
    fun rejectingWithoutACommentTurnsTheFieldRed() {
        TaskSeed.session("supervisor")
        val activity = open(TaskSeed.task(2, TaskStatus.EXECUTED.status))
        assertTrue(activity.findViewById<View>(R.id.rejectBtn).isShown)

        activity.findViewById<View>(R.id.rejectBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(awaitMain { dialog.isShowing })
        // Confirming with an empty comment must neither close the dialog nor change the task.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait lets any queued reaction run before the field and the stored status are read.
        awaitMain(500) { false }

        val field = dialog.findViewById<View>(R.id.commentEditLayout)!!
        // The required field shows a red ColorDrawable background and the field_required hint,
        // while the task keeps EXECUTED.
        assertEquals(ContextCompat.getColor(activity, R.color.red), (field.background as ColorDrawable).color)
        assertEquals(activity.getString(R.string.field_required), dialog.findViewById<EditText>(R.id.commentEdit)!!.hint)
        assertTrue(dialog.isShowing)
        assertEquals(TaskStatus.EXECUTED.status, TaskSeed.stored(2)!!.status)
    }

    @Test
    fun aTaskNeverSentIsDeletedFromThePhone() {
        TaskSeed.session("supervisor")
        // A NEW_CREATED task with hasChanges 1 was made on the phone and not yet sent; for it the
        // delete item becomes visible.
        val activity = open(TaskSeed.task(3, TaskStatus.NEW_CREATED.status, hasChanges = 1))
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(awaitMain { menu.findItem(R.id.delete)?.isVisible == true })

        shadowOf(activity).clickMenuItem(R.id.delete)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(awaitMain { activity.isFinishing })
        // stored(3) gives null once the row is gone from the table.
        assertNull(TaskSeed.stored(3))
    }

    @Test
    fun aResultPhotoDeletedBeforeSavingIsNotSaved() {
        TaskSeed.session()
        val activity = open(TaskSeed.task(1, TaskStatus.CREATED.status))
        PhotoSeed.grantCamera()
        activity.findViewById<View>(R.id.imageResultView).performClick()
        TaskSeed.camera(activity)
        // The delete icon showing proves the captured photo was attached before it is removed.
        assertTrue(activity.findViewById<View>(R.id.imgDeletePhoto).isShown)

        activity.findViewById<View>(R.id.imgDeletePhoto).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the delete confirmation complete before save, so save cannot still see the
        // photo.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnSave).performClick()

        assertTrue(awaitMain { TaskSeed.stored(1)?.hasChanges == 2 })
        // The save still happens, as hasChanges 2 shows, but imageResult is null or empty.
        assertTrue(TaskSeed.stored(1)!!.imageResult.isNullOrEmpty())
    }
}
