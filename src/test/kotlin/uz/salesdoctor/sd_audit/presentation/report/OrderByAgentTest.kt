/*
 * Robolectric tests for the orders-per-agent report, which is loaded from the test server after a
 * supervisor login. The range sheet picks a period and the status sheet filters by status. An
 * agent's row opens a bottom sheet with that agent's orders. The tests also check that the orders
 * sheet and the status sheet come back after the activity is recreated. When only an end date is
 * given, the period is counted from today.
 */
package uz.salesdoctor.sd_audit.presentation.report

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.orderbyagent.FilterByRangeBottomSheetDialog
import uz.salesdoctor.sd_audit.presentation.orderbyagent.FilterByStatusBottomSheetDialog
import uz.salesdoctor.sd_audit.presentation.orderbyagent.OrderByAgentActivity
import uz.salesdoctor.sd_audit.presentation.orderbyagent.OrderByAgentDetailsBottomSheetDialog
import uz.salesdoctor.sd_audit.utils.AndroidUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** J32: orders per agent from the stand-in's orders, by status and period; an agent opens its orders. */
@RunWith(RobolectricTestRunner::class)
class OrderByAgentTest {
    /**
     * Each test starts logged in as a supervisor.
     */
    @Before
    fun login() = loginAsSupervisor()

    /**
     * Opens the calendar menu's range sheet, waits until its view exists, and returns that view so
     * the caller can pick a period.
     */
    private fun rangeSheet(activity: OrderByAgentActivity): View {
        shadowOf(activity).clickMenuItem(R.id.calendar)
        lateinit var sheet: FilterByRangeBottomSheetDialog
        assertTrue(awaitMain(NET) {
            activity.supportFragmentManager.fragments.filterIsInstance<FilterByRangeBottomSheetDialog>()
                .firstOrNull()?.also { sheet = it }?.view != null
        })
        return sheet.requireView()
    }

    /**
     * Waits for the given row count and for the data view to be shown before reading the agent
     * names. This avoids reading a list that is still loading.
     */
    private fun agents(activity: OrderByAgentActivity, list: RecyclerView, count: Int): List<String> {
        assertTrue(awaitMain(NET) { list.adapter?.itemCount == count && activity.findViewById<View>(R.id.dataView).isShown })
        return list.column(R.id.agent)
    }

    @Test
    fun todaysOrdersPerAgentAndAnAgentsOrders() {
        // The controller is kept so that recreate() can later simulate a configuration change on
        // the same activity.
        val controller = Robolectric.buildActivity(OrderByAgentActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitMain(NET) { list.adapter != null })

        // Picks today as the period, which triggers a reload of the list.
        rangeSheet(activity).findViewById<View>(R.id.thisDayView).performClick()
        // Today, statuses new, shipped and delivered: o1 (Aziz), o2 (Bekzod), o3 (Dilshod); o4 is canceled.
        assertEquals(listOf("Aziz Agent", "Bekzod Agent", "Dilshod Agent"), agents(activity, list, 3))
        // The expected sums go through the same AndroidUtils.doubleToStr formatting the rows use,
        // so the test does not depend on the number format.
        assertEquals(listOf(325000.0, 420000.0, 255000.0).map { AndroidUtils.doubleToStr(it) }, list.column(R.id.sum))

        // Row 1 is the second agent, whose single order totals 420000.
        list.getChildAt(1).findViewById<View>(R.id.container).performClick()
        lateinit var dialog: OrderByAgentDetailsBottomSheetDialog
        // return@awaitMain false keeps waiting while the details sheet is not attached yet. Once
        // it is attached, the check waits for its list adapter.
        assertTrue(awaitMain(NET) {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<OrderByAgentDetailsBottomSheetDialog>()
                .firstOrNull() ?: return@awaitMain false
            dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null
        })
        val orders = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Central Depot"), orders.column(R.id.clientView))
        // The single order shows the summa label followed by 420000, matching that agent's total
        // in the list.
        assertEquals(activity.getString(R.string.summa) + ": 420000", orders.column(R.id.summaView).single())

        // Turning the phone brings the agent's orders back
        controller.recreate()
        // After recreation the new activity's fragment manager has to hold the details sheet
        // again, with the same agent title and one order.
        assertTrue(awaitMain(NET) {
            val again = controller.get().supportFragmentManager.fragments.filterIsInstance<OrderByAgentDetailsBottomSheetDialog>()
                .firstOrNull()?.view
            again?.findViewById<TextView>(R.id.title)?.text == "Bekzod Agent" &&
                again.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 1
        })
    }

    @Test
    fun anOpenStatusSheetSurvivesTurningThePhone() {
        val controller = Robolectric.buildActivity(OrderByAgentActivity::class.java).setup()
        assertTrue(awaitMain(NET) { controller.get().findViewById<RecyclerView>(R.id.recyclerView).adapter != null })
        shadowOf(controller.get()).clickMenuItem(R.id.filter)
        // Waits for the status sheet before recreating, so the check after recreate shows the
        // sheet was restored and not opened anew.
        assertTrue(awaitMain(NET) { controller.get().supportFragmentManager.fragments.any { it is FilterByStatusBottomSheetDialog } })

        controller.recreate()
        assertTrue(awaitMain(NET) { controller.get().supportFragmentManager.fragments.any { it is FilterByStatusBottomSheetDialog } })
    }

    @Test
    fun endDateWithoutStartDateCountsFromNow() {
        val activity = Robolectric.buildActivity(OrderByAgentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitMain(NET) { list.adapter != null })

        // Only the end date is set; no start date is picked.
        rangeSheet(activity).findViewById<View>(R.id.endTimeView).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Tomorrow is computed from the current day; adding one to DAY_OF_MONTH rolls over into
        // the next month or year when needed.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        picker.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()

        // The range text joins today and tomorrow in dd/MM/yyyy with " - " between them, which
        // shows the missing start date became today.
        val format = SimpleDateFormat("dd/MM/yyyy")
        val range = activity.findViewById<TextView>(R.id.rangeDateView)
        assertTrue(awaitMain(NET) { range.text == format.format(Date()) + " - " + format.format(tomorrow.time) })
        // From today on: only today's orders count.
        assertEquals(listOf("Aziz Agent", "Bekzod Agent", "Dilshod Agent"), agents(activity, list, 3))
    }
}
