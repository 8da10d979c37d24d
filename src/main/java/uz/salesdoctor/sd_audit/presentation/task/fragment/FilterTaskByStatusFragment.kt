/*
 * Shows the task status filter as a checkable list and keeps the choices in the saved task filter.
 * It loads the saved TaskFilterResult or a new one, fills a status list from R.array.status_array
 * when none is stored, and hands that list to FilterTaskListAdapter. Each tick updates the
 * matching items, saves the whole list through updateTaskFilter, then posts a TaskMessageEvent and
 * the screen status on the default EventBus. Create the fragment through instance so that the
 * ScreenStatus argument is present.
 */
package uz.salesdoctor.sd_audit.presentation.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.EventBus

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentTaskFilterListBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.TaskFilterResult
import uz.salesdoctor.sd_audit.presentation.store_point.filter.TaskMessageEvent
import uz.salesdoctor.sd_audit.presentation.task.FilterTaskListAdapter
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class FilterTaskByStatusFragment : BaseNetworkFragment() {

    var filterResult: TaskFilterResult? = null
    private var binding: FragmentTaskFilterListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentTaskFilterListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preferenceManager = PrefStorage.getPreferenceManager()
        // The -2 applies only when arguments is null; Bundle.getInt returns 0 when the bundle
        // exists but lacks the key.
        val screenStatus: Int = arguments?.getInt("ScreenStatus") ?: -2

        // With no saved filter, a new one holds the statuses and is saved on the first tick.
        filterResult = preferenceManager.getTaskFilter() ?: TaskFilterResult()
        // A saved list keeps its ids and selected flags; the default list is built only when none
        // is stored.
        if (filterResult?.statusList == null) {
            val filterItemList = ArrayList<FilterItem>()
            var index = 0
            // Ids follow the array position but skip 2, so four strings get the ids 0, 1, 3 and 4.
            for (str in resources.getStringArray(R.array.status_array)) {
                // status id 2 is not used
                if (index == 2) index++
                filterItemList.add(FilterItem(index.toString(), str))
                index++
            }
            filterResult?.statusList = filterItemList
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.visible()
        binding?.dateLayout?.gone()

        if (filterResult?.statusList != null) {
            // The adapter receives the same list object that clickItem later changes and saves.
            val filterTaskListAdapter = FilterTaskListAdapter(context, filterResult?.statusList!!)
            filterTaskListAdapter.itemHandler = object : FilterTaskListAdapter.ItemHandler {
                override fun clickItem(filterItem: FilterItem, isChecked: Boolean) {
                    val filterItemList: ArrayList<FilterItem> = filterResult?.statusList!!
                    // Items are matched by id rather than by identity, so every item sharing the
                    // clicked id takes the new checked state.
                    for (f in filterItemList) {
                        if (f.id == filterItem.id) {
                            f.selected = isChecked
                        }
                    }
                    filterResult?.statusList = filterItemList
                    if (filterResult != null) {
                        // The whole list is saved, so any status list stored earlier is replaced.
                        preferenceManager.updateTaskFilter { statusList = filterItemList }
                    }
                    // Each tick sends two posts: a TaskMessageEvent, then the screen status as a
                    // boxed Int, so subscribers of either type are notified.
                    EventBus.getDefault().post(TaskMessageEvent.instance())
                    EventBus.getDefault().post(screenStatus)
                }
            }
            binding?.recyclerView?.adapter = filterTaskListAdapter
        }
    }

    companion object {
        /**
         * Stores screenStatus under the ScreenStatus key; onViewCreated reads it back and posts it
         * on EventBus after each tick.
         */
        fun instance(screenStatus: Int): FilterTaskByStatusFragment {
            val bundle = Bundle()
            bundle.putInt("ScreenStatus", screenStatus)
            val fragment = FilterTaskByStatusFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
