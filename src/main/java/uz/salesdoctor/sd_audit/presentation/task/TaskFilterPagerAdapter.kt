/*
 * Supplies the filter sheet's four pages: executor, task type, status and completion date. Each
 * page is a fragment built with the same screen status. getItem, getPageTitle and getCount share
 * positions 0 to 3, and titles come from string resources through the given context. Saved state
 * is trimmed so page fragments are not restored from their saved states.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.presentation.task.fragment.FilterTaskByAgentFragment
import uz.salesdoctor.sd_audit.presentation.task.fragment.FilterTaskByDateFragment
import uz.salesdoctor.sd_audit.presentation.task.fragment.FilterTaskByStatusFragment
import uz.salesdoctor.sd_audit.presentation.task.fragment.FilterTaskByTypeFragment

class TaskFilterPagerAdapter(manager: FragmentManager, private val context: Context, private val screenStatus: Int) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Any position outside 0 to 3 falls back to the executor page. getCount returns 4, so the
     * pager only asks for 0 to 3.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FilterTaskByAgentFragment.instance(screenStatus)
            1 -> FilterTaskByTypeFragment.instance(screenStatus)
            2 -> FilterTaskByStatusFragment.instance(screenStatus)
            3 -> FilterTaskByDateFragment.instance(screenStatus)
            else -> {
                FilterTaskByAgentFragment.instance(screenStatus)
            }
        }
    }

    /**
     * This must match the cases handled in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 4
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.executor_title)
            1 -> context.getString(R.string.task_type_title)
            2 -> context.getString(R.string.status_title)
            3 -> context.getString(R.string.completion_date_title)
            else -> context.getString(R.string.executor_title)
        }
    }

    /**
     * The "states" entry of the base class's saved bundle is replaced with null. Page states are
     * then not kept, and pages come back through getItem instead.
     */
    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as? Bundle
        bundle?.putParcelable("states", null)
        return bundle
    }
}
