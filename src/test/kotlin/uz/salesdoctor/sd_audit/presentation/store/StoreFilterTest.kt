/*
 * Opens the store list from the main screen's drawer and drives its filter sheet, checking the All
 * tab count after each tick. tick switches the sheet's pager to a page and clicks the checkbox of
 * the row with a given title. all(n) polls for the All label to show n.
 */
package uz.salesdoctor.sd_audit.presentation.store

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.presentation.main.openMain
import uz.salesdoctor.sd_audit.presentation.main.tapMenu
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.presentation.store_point.filter.StorePointFilterBottomSheetDialog

/**
 * J22 with the synced seed, from the drawer's Store points: each agent, type or category ticked in the filter sheet
 * narrows the list at once (two agents keep the stores of either); Clear, equipment included, shows all again.
 */
@RunWith(RobolectricTestRunner::class)
class StoreFilterTest {

    @Test
    fun agentTypeAndCategoryChoicesFilterAndClearShowsAll() {
        openMain().tapMenu(R.string.store_points_title)
        // The drawer tap starts the store list, and building it from that started intent gives the
        // screen the same extras.
        val activity = Robolectric.buildActivity(StorePointsActivity::class.java, awaitStartedActivity()!!).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The expected label is R.string.all followed by " ( 8 )" for eight stores.
        fun all(n: Int) = awaitMain { tabs.getTabAt(0)?.text == activity.getString(R.string.all) + " ( $n )" }
        assertTrue(all(8))

        activity.findViewById<View>(R.id.filter).performClick()
        lateinit var sheet: StorePointFilterBottomSheetDialog
        assertTrue(awaitMain {
            activity.supportFragmentManager.fragments.filterIsInstance<StorePointFilterBottomSheetDialog>()
                .firstOrNull()?.also { sheet = it }?.view != null
        })
        val sheetView = sheet.requireView()
        val pager = sheetView.findViewById<ViewPager>(R.id.pager)
        fun tick(page: Int, name: String) {
            sheetView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.select()
            lateinit var row: View
            assertTrue(awaitMain {
                // Reads the list of the first resumed child page that has a view; the wait also
                // needs the pager to be on the asked page before a row is taken.
                val list = sheet.childFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
                    ?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                pager.currentItem == page && list?.children?.firstOrNull {
                    it.findViewById<TextView>(R.id.titleView).text == name
                }?.also { row = it } != null
            })
            row.findViewById<CheckBox>(R.id.checkBox).performClick()
        }

        tick(0, "Aziz Agent")
        // From the seed, Aziz alone leaves 4 and adding Dilshod gives 6, since either agent's
        // stores are kept; Wholesale then narrows to 2 and A class to 1.
        assertTrue(all(4))
        tick(0, "Dilshod Agent")
        assertTrue(all(6))
        tick(3, "Wholesale")
        assertTrue(all(2))
        tick(2, "A class")
        assertTrue(all(1))
        // The icon is expected visible while choices are ticked and gone after Clear.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filterIconView).visibility)
        // No count follows this tick; it makes Clear also drop an equipment choice.
        tick(4, activity.getString(R.string.with_equipment))

        sheetView.findViewById<View>(R.id.clearFilter).performClick()
        assertTrue(all(8))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.filterIconView).visibility)
    }
}
