/*
 * Drives the store-points screen over two seeded clients: it reads the weekday tab titles, runs a
 * name search in the search list, closes the search and taps a row on the pager's first page. It
 * then checks which screen was started and which client it was given. StoreSeed runs first because
 * the tabs and rows come from the saved session and the client table.
 */
package uz.salesdoctor.sd_audit.presentation.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity

/** J21: the stores by weekday tab, a search by name; a tap on a row opens that client's visit. */
@RunWith(RobolectricTestRunner::class)
class StorePointsTest {

    @Test
    fun weekdayTabsSearchAndATapOpensTheVisit() {
        StoreSeed.session()
        // The expected titles treat visit days as numbers split by "/". c1 has days 1 and 3 and c2
        // has only day 3, so All counts 2, Mon (day 1) counts 1, Tue counts 0 and Wed (day 3)
        // counts 2.
        StoreSeed.clients(StoreSeed.client("c1", "Bahor Market", "1/3"), StoreSeed.client("c2", "Navruz Mini", "3"))

        val activity = Robolectric.buildActivity(StorePointsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val allTitle = activity.getString(R.string.all) + " ( 2 )"
        // Only the first title is awaited; once it matches, the other titles are read directly.
        assertEquals(true, awaitMain { tabs.getTabAt(0)?.text == allTitle })
        assertEquals(activity.getString(R.string.mon) + " ( 1 )", tabs.getTabAt(1)!!.text)
        assertEquals(activity.getString(R.string.tue) + " ( 0 )", tabs.getTabAt(2)!!.text)
        assertEquals(activity.getString(R.string.wed) + " ( 2 )", tabs.getTabAt(3)!!.text)

        activity.findViewById<View>(R.id.searchIconView).performClick()
        activity.findViewById<TextView>(R.id.searchTextView).text = "navruz"
        // The search list is taken as a direct child of the layout root. Each pager page also
        // holds a view with the id recyclerView, so a plain findViewById could return that one
        // instead.
        val screen = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val found = screen.children.first { it.id == R.id.recyclerView } as RecyclerView
        assertEquals(true, awaitMain { found.isShown && found.adapter?.itemCount == 1 })
        activity.findViewById<View>(R.id.action_up_btn).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pager).visibility)

        val pager = activity.findViewById<ViewPager>(R.id.pager)
        val list = pager.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(true, awaitMain { (list?.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 })
        // Child 1 is the second row, Navruz Mini, so the started visit must carry "c2" as
        // clientId.
        list.getChildAt(1).findViewById<View>(R.id.card).performClick()

        val visit = awaitStartedActivity()!!
        assertEquals(ClientDetailActivity::class.java.name, visit.component!!.className)
        assertEquals("c2", visit.getStringExtra("clientId"))
    }
}
