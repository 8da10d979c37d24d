/*
 * Drives the GPS visits report against the server that the supervisor login starts. The first test
 * waits for the pager and checks the two tab labels and the selected tab's colour. It then waits
 * for the planned fragment's list and checks the agent names, a total row equal to the agents'
 * sum, and the sheet that one agent's row opens. The second test spoils the stored device token
 * and expects the failed request's message in a toast.
 */
package uz.salesdoctor.sd_audit.presentation.report

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.presentation.visitbygps.ReportDetailsBottomSheetDialog
import uz.salesdoctor.sd_audit.presentation.visitbygps.ReportVisitByGpsActivity
import uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.bygps.VisitByGpsFragment

/** J30: today's GPS visits per agent, planned and unplanned tabs; an agent opens its visits. */
@RunWith(RobolectricTestRunner::class)
class ReportVisitByGpsTest {
    /**
     * Runs before each test, so every test starts with the server up and a supervisor logged in.
     */
    @Before
    fun login() = loginAsSupervisor()

    @Test
    fun plannedTabListsAgentsWithTotalAndOpensTheirVisits() {
        val activity = Robolectric.buildActivity(ReportVisitByGpsActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        assertTrue(awaitMain(NET) { pager.adapter != null })
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(activity.getString(R.string.according_to_plan), tabs.getTabAt(0)!!.text)
        assertEquals(activity.getString(R.string.out_off_plan), tabs.getTabAt(1)!!.text)
        // the selected tab's label stands out from the blue bar
        val selected = tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0)
        assertTrue(selected != activity.getColor(R.color.colorPrimary))

        lateinit var rows: RecyclerView
        assertTrue(awaitMain(NET) {
            val planned = activity.supportFragmentManager.fragments.filterIsInstance<VisitByGpsFragment>().firstOrNull()
            // rows is assigned as soon as the list view exists, and the poll ends only once that
            // list also has an adapter, so rows is set whenever the wait succeeds.
            planned?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { rows = it }?.adapter != null
        })
        assertEquals(listOf("Aziz Agent", "Bekzod Agent", "Dilshod Agent", activity.getString(R.string.total_title)),
            rows.column(R.id.agentTv))
        // The total row carries the stand-in's totals, which add up the agents' rows.
        val plan = rows.column(R.id.planTv).map { it.toInt() }
        // The fourth row is the total, so with plans of 3, 2 and 4 it must read 9; toInt fails the
        // test if any plan cell is not a whole number.
        assertEquals(plan.take(3).sum(), plan[3])

        // Central Depot is on every agent's route every day and Aziz visited it today.
        rows.getChildAt(0).performClick()
        lateinit var dialog: ReportDetailsBottomSheetDialog
        assertTrue(awaitMain(NET) {
            // The elvis return keeps polling while the sheet has not been added yet.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<ReportDetailsBottomSheetDialog>().firstOrNull()
                ?: return@awaitMain false
            dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null
        })
        val visits = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(visits.column(R.id.clientView).contains("Central Depot"))
        assertEquals("Aziz Agent", dialog.requireView().findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun aFailedRequestShowsItsMessage() {
        // Replaces the token that login stored, so the request is expected to be refused with HTTP
        // status 401, and that number must appear in the toast.
        PrefStorage.getPreferenceManager().deviceToken = "expired"
        Robolectric.buildActivity(ReportVisitByGpsActivity::class.java).setup()
        assertTrue(awaitMain(NET) { ShadowToast.getTextOfLatestToast()?.contains("401") == true })
    }
}
