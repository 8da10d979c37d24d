/*
 * Tests the task list screen over five seeded tasks. open seeds the session and the tasks,
 * currentList waits on the pager's resumed TaskListFragment, and openTask selects a tab and opens
 * its only row on ViewTaskActivity. The tests check tab counts and row text, the toolbar search,
 * and the filter sheet's narrowing and what it saves. They also check that a delete or an approval
 * made on the task screen changes the list's counts once that screen finishes.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.task.fragment.FilterTaskByDateFragment

/**
 * J25: the task list, a tab per status with its count; rows name the client and search by it; a row
 * opens the task; the filter sheet narrows a tab; a task changed on its screen (J27) reloads the list.
 */
@RunWith(RobolectricTestRunner::class)
class TaskListTest {

    private fun open(role: String = "merchandiser"): TaskListActivity {
        TaskSeed.session(role)
        // The five tasks give the counts asserted below. Tasks 1 and 2 have status 0 (New 2), task
        // 3 has 1 (Executed 1), task 4 has 4 (Rejected 1), and task 5 has -1 with hasChanges 1
        // (Not synced 1). Only task 2 is for Central Depot and of type 3, which makes it the
        // single match for both the search and the type filter.
        TaskSeed.tasks(TaskSeed.task(1, 0, typeId = "1"),
            TaskSeed.task(2, 0, typeId = "3").copy(clientId = "c8", clientName = "Central Depot"), TaskSeed.task(3, 1),
            TaskSeed.task(4, 4), TaskSeed.task(5, -1, hasChanges = 1))
        return Robolectric.buildActivity(TaskListActivity::class.java).setup().get()
    }

    /** The list on the pager's current page once it shows [rows] rows. */
    private fun currentList(activity: TaskListActivity, rows: Int): RecyclerView? {
        var list: RecyclerView? = null
        awaitMain {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<TaskListFragment>()
                .firstOrNull { it.isResumed && it.view != null }
            list = page?.view?.findViewById(R.id.recyclerView)
            // The condition needs laid-out children as well as the adapter count, so rows can be
            // read with getChildAt. The return repeats the count check and gives null if the wait
            // ended without it.
            list?.adapter?.itemCount == rows && list!!.childCount > 0
        }
        return list?.takeIf { it.adapter?.itemCount == rows }
    }

    /** The one task of tab [tab] opened on its screen, once the screen shows its [text]. */
    private fun openTask(activity: TaskListActivity, tab: Int, text: String): ActivityController<ViewTaskActivity> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are addressed by index, so all seven must exist before one is selected.
        assertTrue(awaitMain { tabs.tabCount == 7 })
        tabs.getTabAt(tab)!!.select()
        // The chosen tab must hold exactly one task; that row is clicked, and the screen is built
        // from the intent it started.
        currentList(activity, 1)!!.getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(ViewTaskActivity::class.java, awaitStartedActivity()!!).setup()
        assertTrue(awaitMain { screen.get().findViewById<TextView>(R.id.taskEt).text == text })
        // The controller is returned rather than the activity, so a test can drive pause, stop and
        // destroy.
        return screen
    }

    @Test
    fun tabsCountTasksByStatusAndARowOpensTheTask() {
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(awaitMain { tabs.tabCount == 7 })
        // Titles here are the name, a space and the count in brackets, with no inner spaces.
        assertEquals("${activity.getString(R.string.all)} (5)", tabs.getTabAt(0)!!.text)
        assertEquals("${activity.getString(R.string.new_status)} (2)", tabs.getTabAt(1)!!.text)
        assertEquals("${activity.getString(R.string.not_sync)} (1)", tabs.getTabAt(2)!!.text)
        assertEquals("${activity.getString(R.string.executed_status)} (1)", tabs.getTabAt(3)!!.text)
        assertEquals("${activity.getString(R.string.rejected_status)} (1)", tabs.getTabAt(6)!!.text)

        tabs.getTabAt(1)!!.select()
        // Row 0 is task 1, for Bahor Market under Aziz Agent (a1).
        val list = currentList(activity, 2)!!
        assertEquals("Aziz Agent", list.getChildAt(0).findViewById<TextView>(R.id.agentName).text)
        assertEquals(activity.getString(R.string.new_status), list.getChildAt(0).findViewById<TextView>(R.id.statusTv).text)
        assertEquals("Bahor Market", list.getChildAt(0).findViewById<TextView>(R.id.clientName).text)

        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.search, 0)
        (menu.findItem(R.id.search).actionView as SearchView).setQuery("central", false)
        assertTrue(awaitMain {
            list.adapter!!.itemCount == 1 && list.getChildAt(0)?.findViewById<TextView>(R.id.clientName)?.text == "Central Depot"
        })

        list.getChildAt(0).performClick()
        val started = awaitStartedActivity()!!
        assertEquals(ViewTaskActivity::class.java.name, started.component!!.className)
        // The task id travels as the long extra "id"; 2 is Central Depot's task.
        assertEquals(2L, started.getLongExtra("id", 0))
        val task = Robolectric.buildActivity(ViewTaskActivity::class.java, started).setup().get()
        assertEquals("Central Depot", task.findViewById<TextView>(R.id.clientNameView).text)
    }

    @Test
    fun aTaskTypeChosenInTheFilterNarrowsTheTab() {
        val activity = open()
        assertTrue(awaitMain { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 7 })
        // The All tab shows all five before the filter opens.
        assertTrue(currentList(activity, 5) != null)

        shadowOf(activity).clickMenuItem(R.id.filter)
        lateinit var sheet: TaskFilterBottomSheetDialog
        assertTrue(awaitMain {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<TaskFilterBottomSheetDialog>().firstOrNull()?.also { sheet = it }?.view != null
        })
        val sheetView = sheet.requireView()
        val pager = sheetView.findViewById<ViewPager>(R.id.pager)
        // Selects a sheet tab and waits until the pager sits on it and its resumed page lays out
        // exactly the given number of rows, so the list returned belongs to that page.
        fun page(tab: Int, rows: Int): RecyclerView {
            sheetView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
            lateinit var shown: RecyclerView
            assertTrue(awaitMain {
                val page = sheet.childFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
                val list = page?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                if (pager.currentItem == tab && list != null && list.childCount == rows) { shown = list; true } else false
            })
            return shown
        }
        // Tab 1 lists the three saved task types. Row 2 is "Check prices" with id "3", and ticking
        // it narrows the list to task 2 alone.
        val types = page(1, 3)
        assertEquals("Check prices", types.getChildAt(2).findViewById<TextView>(R.id.titleView).text)
        types.getChildAt(2).findViewById<CheckBox>(R.id.checkBox).performClick()

        val narrowed = currentList(activity, 1)!!
        assertTrue(awaitMain { narrowed.getChildAt(0)?.findViewById<TextView>(R.id.taskTypeView)?.text == "Check prices" })

        // With no filter saved before, the status page lists the statuses and the date page keeps
        // its date; each page's choice stays beside the others'.
        page(2, activity.resources.getStringArray(R.array.status_array).size)
            .getChildAt(0).findViewById<CheckBox>(R.id.checkBox).performClick()
        sheetView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        lateinit var startDate: View
        assertTrue(awaitMain {
            sheet.childFragmentManager.fragments.filterIsInstance<FilterTaskByDateFragment>().firstOrNull()
                ?.view?.findViewById<View>(R.id.startDate)?.also { startDate = it }?.isShown == true
        })
        startDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the date choice complete before the filter is read from
        // preferences.
        shadowOf(Looper.getMainLooper()).idle()
        val saved = PrefStorage.getPreferenceManager().getTaskFilter()!!
        // The three choices sit side by side in one saved filter: type "3", the first status with
        // id "0", and a from date.
        assertEquals(listOf("3"), saved.taskTypeLList!!.filter { it.selected }.map { it.id })
        assertEquals(listOf("0"), saved.statusList!!.filter { it.selected }.map { it.id })
        assertTrue(saved.from != null)
    }

    @Test
    fun aTaskDeletedOnItsScreenLeavesTheList() {
        val activity = open("supervisor")
        // Tab 2 (not synced) holds only task 5, the one with status -1 and unsent changes.
        val task = openTask(activity, 2, "Task 5").get()

        shadowOf(task).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(awaitMain { task.isFinishing })
        // The list reloads after the delete: All falls from 5 to 4 and Not synced from 1 to 0.
        assertTrue(awaitMain { activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text == "${activity.getString(R.string.all)} (4)" })
        assertEquals("${activity.getString(R.string.not_sync)} (0)", activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.text)
    }

    @Test
    fun anApprovedTaskMovesToItsTab() {
        val activity = open("supervisor")
        // Tab 3 (executed) holds only task 3.
        val screen = openTask(activity, 3, "Task 3")
        val task = screen.get()

        task.findViewById<View>(R.id.acceptBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(awaitMain { dialog.isShowing })
        dialog.findViewById<EditText>(R.id.commentEdit)!!.setText("Shelf looks right")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Android destroys a finished screen; what it saved must still reach the list.
        assertTrue(task.isFinishing || awaitMain { task.isFinishing })
        screen.pause().stop().destroy()
        // The approval moves task 3 out of Executed (1 to 0) and into Approved at tab 4 (0 to 1).
        assertTrue(awaitMain { activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)?.text == "${activity.getString(R.string.approved_status)} (1)" })
        assertEquals("${activity.getString(R.string.executed_status)} (0)", activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.text)
    }
}
