/*
 * Shows the task types of the saved task filter as a checkable list and saves every toggle back to
 * preferences. onViewCreated loads the filter from PrefStorage. If the filter has no type list, it
 * builds a new TaskFilterResult from the stored task types. The list goes to
 * FilterTaskListAdapter, whose click handler changes the matching item, saves the list through
 * updateTaskFilter and posts two EventBus events. Create the fragment through instance so that the
 * screen status argument is present.
 */
package uz.salesdoctor.sd_audit.presentation.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentTaskFilterListBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.TaskFilterResult
import uz.salesdoctor.sd_audit.presentation.store_point.filter.TaskMessageEvent
import uz.salesdoctor.sd_audit.presentation.task.FilterTaskListAdapter
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class FilterTaskByTypeFragment : BaseNetworkFragment() {

    private var binding: FragmentTaskFilterListBinding? = null
    /**
     * Working copy of the filter; set in onViewCreated and changed in place by each click.
     */
    var filterResult: TaskFilterResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentTaskFilterListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pref = PrefStorage.getPreferenceManager()
        // getInt gives a non-null Int whenever the bundle exists, and 0 if the key is missing, so
        // -2 appears only when arguments is null.
        val screenStatus = if (arguments?.getInt("ScreenStatus") == null) -2 else arguments?.getInt("ScreenStatus")
        filterResult = pref.getTaskFilter()
        // No saved type filter yet: start from all task types, none selected
        if (filterResult?.taskTypeLList == null) {
            filterResult = TaskFilterResult()
            val list= ArrayList(pref.getTaskTypes())
            for(item in list)
                 item.selected = false

            filterResult!!.taskTypeLList = list
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.visible()
        binding?.dateLayout?.gone()

        // Never null here: either the saved filter had a list or the block above has just set one.
        val list = filterResult?.taskTypeLList!!
        // The adapter gets the same list object that clickItem changes, not a copy.
        val adapter = FilterTaskListAdapter(context, list)

        adapter.itemHandler = object : FilterTaskListAdapter.ItemHandler {
            override fun clickItem(filterItem: FilterItem, isChecked: Boolean) {
                val m = filterResult?.taskTypeLList!!
                for(item in m){
                    // Items are matched by id, so every item that shares the clicked id takes the
                    // new checked state.
                    if (item.id == filterItem.id) {
                        item.selected = isChecked
                    }
                }
                filterResult!!.taskTypeLList = m

                // The type list is saved into the stored filter on every click, so the saved state
                // always matches the checkboxes and the other pages' choices stay.
                pref.updateTaskFilter { taskTypeLList = m }
                EventBus.getDefault().post(TaskMessageEvent.instance())
                // Posted as a boxed Integer, for example -2 when the fragment had no arguments, so
                // subscribers that take an Int hear which screen changed its filter.
                EventBus.getDefault().post(screenStatus)
            }

        }
        binding?.recyclerView?.adapter = adapter

    }


    companion object {
        /**
         * Puts the status under the "ScreenStatus" key that onViewCreated reads back.
         */
        fun instance(screenStatus: Int): FilterTaskByTypeFragment {
            val bundle = Bundle()
            bundle.putInt("ScreenStatus", screenStatus)
            val fragment = FilterTaskByTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
