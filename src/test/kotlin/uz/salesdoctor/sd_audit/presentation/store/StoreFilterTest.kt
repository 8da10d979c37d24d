package uz.salesdoctor.sd_audit.presentation.store

import android.view.View
import android.widget.CheckBox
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
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.presentation.store_point.filter.StorePointFilterBottomSheetDialog

/** J22: a category ticked in the filter sheet narrows the list at once; Clear shows all again. */
@RunWith(RobolectricTestRunner::class)
class StoreFilterTest {

    @Test
    fun categoryChoiceFiltersAndClearShowsAll() {
        StoreSeed.session()
        StoreSeed.clients(StoreSeed.client("c1", "Bahor Market", "1", category = "1"),
            StoreSeed.client("c2", "Navruz Mini", "2", category = "2"))
        val activity = Robolectric.buildActivity(StorePointsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        fun all(n: Int) = awaitMain { tabs.getTabAt(0)?.text == activity.getString(R.string.all) + " ( $n )" }
        assertTrue(all(2))

        activity.findViewById<View>(R.id.filter).performClick()
        lateinit var sheet: StorePointFilterBottomSheetDialog
        assertTrue(awaitMain {
            activity.supportFragmentManager.fragments.filterIsInstance<StorePointFilterBottomSheetDialog>()
                .firstOrNull()?.also { sheet = it }?.view != null
        })
        val sheetView = sheet.requireView()
        sheetView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val pager = sheetView.findViewById<ViewPager>(R.id.pager)
        lateinit var categories: RecyclerView
        assertTrue(awaitMain {
            val page = sheet.childFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            if (pager.currentItem == 2 && list != null && list.childCount == 2) { categories = list; true } else false
        })
        categories.getChildAt(0).findViewById<CheckBox>(R.id.checkBox).performClick()

        assertTrue(all(1))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filterIconView).visibility)

        sheetView.findViewById<View>(R.id.clearFilter).performClick()
        assertTrue(all(2))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.filterIconView).visibility)
    }
}
