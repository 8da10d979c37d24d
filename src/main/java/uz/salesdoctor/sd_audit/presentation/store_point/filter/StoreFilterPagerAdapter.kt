/*
 * Supplies the five filter pages of the store-point filter pager, one fragment and one tab title
 * per position, with fragments and titles in the same order. Pages are built fresh by getItem when
 * the pager asks for them, and only the visible page is resumed.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uz.salesdoctor.sd_audit.R

class StoreFilterPagerAdapter(
    manager: FragmentManager, private val context: Context
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Must stay equal to the number of branches in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 5
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return FilterByAgentFragment()
            1 -> return FilterByDayFragment()
            2 -> return FilterByCategoryFragment()
            3 -> return FilterByTypeFragment()
            4 -> return FilterByEquipmentFragment()
        }
        // Any position outside 0..4 falls back to the agent page, as getPageTitle does with its
        // title.
        return FilterByAgentFragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> return context.getString(R.string.agents)
            1 -> return context.getString(R.string.days_visit)
            2 -> return context.getString(R.string.category_t_t)
            3 -> return context.getString(R.string.type_t_t)
            4 -> return context.getString(R.string.equipment)
        }
        return context.getString(R.string.agents)
    }

    // Drops the saved fragment states from the adapter state
    override fun saveState(): Parcelable? {
        // A missing or non-Bundle parent state yields null here, and null is what gets returned.
        val bundle = super.saveState() as? Bundle
        bundle?.putParcelable("states", null)
        return bundle
    }
}
