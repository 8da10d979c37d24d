/*
 * Supplies the seven tabs of a task screen. Each page is a TaskListFragment built for one status
 * code. Each title joins a localized status label with the count at the same index of
 * countOfTasks. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uz.salesdoctor.sd_audit.R

class TaskPagerAdapter(
     val context: Context,
     manager: FragmentManager,
    private val countOfTasks : List<Int>) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position maps to status code by index; for example, page 2 opens TaskListFragment with -1.
     * This order must match the title order in getPageTitle.
     */
    private val statusList = mutableListOf(-2, 0, -1, 1, 3, 5, 4)
    override fun getCount(): Int {
        return 7
    }

    override fun getItem(position: Int): Fragment {
        return TaskListFragment.instance(statusList[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> {
                // countOfTasks needs at least seven entries, or indexing in these branches throws.
                context.getString(R.string.all) + " (" + countOfTasks[position] + ")"
            }
            1 -> {
                context.getString(R.string.new_status) + " (" + countOfTasks[position] + ")"
            }
            2 -> {
                context.getString(R.string.not_sync) + " (" + countOfTasks[position] + ")"
            }
            3 -> {
                context.getString(R.string.executed_status) + " (" + countOfTasks[position] + ")"
            }
            4 -> {
                context.getString(R.string.approved_status) + " (" + countOfTasks[position] + ")"
            }
            5 -> {
                context.getString(R.string.deleted_status) + " (" + countOfTasks[position] + ")"
            }

            6 -> {
                context.getString(R.string.rejected_status) + " (" + countOfTasks[position] + ")"
            }
            else -> {
                context.getString(R.string.all) + " (" + countOfTasks.size + ")"
            }
        }
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as? Bundle
        // Replaces the saved per-page fragment states with null, so none of them travel in the
        // returned bundle. If super gives null or a non-Bundle, the method returns null.
        bundle?.putParcelable("states", null)
        return bundle
    }
}
