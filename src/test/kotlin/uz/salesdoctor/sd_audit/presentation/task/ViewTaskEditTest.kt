/*
 * Follows a task edit from ViewTaskActivity's menu to ViewTaskEditActivity and back. The edit
 * screen is built from the for-result request the menu started, and its save is checked in the
 * task table. Its result intent is then handed back to the view screen, which must show the new
 * name and executor.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog

/** J28: the supervisor edits a task from its screen's menu; the task screen shows the change. */
@RunWith(RobolectricTestRunner::class)
class ViewTaskEditTest {

    @Test
    fun anEditedTaskIsStoredAndShownOnItsScreen() {
        TaskSeed.session("supervisor")
        TaskSeed.tasks(TaskSeed.task(1, TaskStatus.CREATED.status))
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        ViewTaskActivity.start(list, 1, "c1", "Bahor Market")
        val view = Robolectric.buildActivity(ViewTaskActivity::class.java, awaitStartedActivity()!!).setup().get()
        assertTrue(awaitMain { view.findViewById<TextView>(R.id.taskEt).text == "Task 1" })

        // The edit screen is started for a result, so the request intent is kept to route its
        // answer back.
        shadowOf(view).clickMenuItem(R.id.edit)
        val request = shadowOf(view).nextStartedActivityForResult
        assertEquals(ViewTaskEditActivity::class.java.name, request.intent.component!!.className)
        val edit = Robolectric.buildActivity(ViewTaskEditActivity::class.java, request.intent).setup().get()
        assertTrue(awaitMain { edit.findViewById<TextView>(R.id.taskEt).text.toString() == "Task 1" })
        // Task 1 has agent a1, so the executor field starts at Aziz Agent.
        assertEquals("Aziz Agent", edit.findViewById<TextView>(R.id.executorSpinner).text.toString())

        edit.findViewById<TextView>(R.id.taskEt).text = "Put the new price tags on every shelf"
        edit.findViewById<View>(R.id.executorSpinner).performClick()
        lateinit var rows: RecyclerView
        assertTrue(awaitMain {
            edit.supportFragmentManager.fragments.filterIsInstance<SingleSelectBottomSheetDialog>().lastOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 3 }?.also { rows = it } != null
        })
        rows.getChildAt(1).findViewById<View>(R.id.container).performClick()
        assertTrue(awaitMain { edit.findViewById<TextView>(R.id.executorSpinner).text.toString() == "Bekzod Agent" })
        edit.findViewById<View>(R.id.saveBtn).performClick()

        // Save finishes the screen within the click, so isFinishing is checked without waiting.
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // An edited task is stored with hasChanges 2, where a task created on the phone carries 1.
        assertTrue(awaitMain { TaskSeed.stored(1)?.hasChanges == 2 })
        val task = TaskSeed.stored(1)!!
        assertEquals("Put the new price tags on every shelf", task.name)
        assertEquals("a2", task.agentId)

        // receiveResult hands the edit's own result intent to the view screen's onActivityResult,
        // as if the edit had just returned.
        shadowOf(view).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(awaitMain { view.findViewById<TextView>(R.id.taskEt).text == "Put the new price tags on every shelf" })
        assertEquals("Bekzod Agent", view.findViewById<TextView>(R.id.executorSpinner).text.toString())
    }
}
