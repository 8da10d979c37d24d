/*
 * Lets the user pick the start and end of a task date filter. When the view is created, it loads
 * the saved task filter from PrefStorage or makes a fresh TaskFilterResult, then hides the list
 * and shows the date row. Each date field opens a picker. The chosen day is moved to its first or
 * last moment, written into filterResult, saved through updateTaskFilter and shown as dd.MM.yyyy.
 * Create the fragment through instance so that the ScreenStatus argument is set.
 */
package uz.salesdoctor.sd_audit.presentation.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Calendar
import java.util.Date

import unnamed.showDatePicker

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentTaskFilterListBinding
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.TaskFilterResult
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class FilterTaskByDateFragment : BaseNetworkFragment() {

    var filterResult: TaskFilterResult? = null
    /**
     * Set in onCreateView; the null-safe calls below do nothing when no view binding is held.
     */
    private var binding: FragmentTaskFilterListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentTaskFilterListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenStatus: Int? = arguments?.getInt("ScreenStatus")
        val preferenceManager = PrefStorage.getPreferenceManager()

        // With no saved filter, a new one holds the picked dates.
        filterResult = preferenceManager.getTaskFilter() ?: TaskFilterResult()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.gone()
        binding?.dateLayout?.visible()

        // This is the picker's first shown day: the saved start, or the current time when no start
        // is saved.
        val fromCalendar: Calendar = Calendar.getInstance()
        fromCalendar.time = Date(filterResult?.from ?: System.currentTimeMillis())
        // The label is filled only when a start is saved; otherwise the layout's own text stays.
        filterResult?.from?.let { startDate ->
            binding?.startDate?.text = Date(startDate).formatted("dd.MM.yyyy")
        }
        binding?.startDate?.onClick {
            context?.showDatePicker({ date ->
                filterResult?.from = Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
                if (filterResult != null) {
                    // Only the start field is passed to the saved filter here; the end is written
                    // by its own picker below.
                    preferenceManager.updateTaskFilter { from = filterResult?.from }
                }
                binding?.startDate?.text = date.formatted("dd.MM.yyyy")
            }, R.style.DatePicker, fromCalendar)
        }


        val toCalendar: Calendar = Calendar.getInstance()
        toCalendar.time = Date(filterResult?.to ?: System.currentTimeMillis())
        filterResult?.to?.let { endDate ->
            binding?.endDate?.text = Date(endDate).formatted("dd.MM.yyyy")
        }
        binding?.endDate?.onClick {
            context?.showDatePicker({ date ->
                filterResult?.to = Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) }.timeInMillis
                binding?.endDate?.text = date.formatted("dd.MM.yyyy")
                if (filterResult != null) {
                    preferenceManager.updateTaskFilter { to = filterResult?.to }
                }
            }, R.style.DatePicker, toCalendar)
        }
    }

    companion object {
        /**
         * Stores screenStatus under the key that onViewCreated reads, so the fragment must be
         * built here for that argument to exist.
         */
        fun instance(screenStatus: Int): FilterTaskByDateFragment {
            val bundle = Bundle()
            bundle.putInt("ScreenStatus", screenStatus)
            val fragment = FilterTaskByDateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
