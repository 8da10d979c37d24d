/*
 * Shows agents as checkable rows for filtering tasks. On view creation it takes the stored task
 * filter, or builds one with every agent unselected when no agent list is stored. It then binds
 * that list to a FilterTaskListAdapter. Each check change updates the in-memory list, writes it
 * back to preferences and notifies other screens over EventBus.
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

class FilterTaskByAgentFragment: BaseNetworkFragment() {
    private var binding: FragmentTaskFilterListBinding? = null
    /**
     * Holds the filter whose agentList the adapter displays and the click handler edits. It is
     * filled in onViewCreated.
     */
    var filterResult: TaskFilterResult? = null

    companion object {
        fun instance(screenStatus: Int): FilterTaskByAgentFragment {
            val args = Bundle()
            args.putInt("ScreenStatus", screenStatus)
            val fragment = FilterTaskByAgentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentTaskFilterListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var pref = PrefStorage.getPreferenceManager()
        // getInt returns 0 when the bundle lacks the key. So -2 applies only when the fragment has
        // no arguments at all, for instance when it was not created through instance.
        var screenStatus = arguments?.getInt("ScreenStatus") ?: -2

        filterResult = pref.getTaskFilter()
        // This is also true when no filter is stored at all, since the safe call then yields null.
        if (filterResult?.agentList == null) {

            filterResult = TaskFilterResult()
            var agentList: ArrayList<FilterItem> =
                ArrayList(pref.getAgentList())
            for (i in agentList) {
                i.selected = false
            }
            filterResult?.agentList = agentList
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            context
        )
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.visible()
        // Only the list part of this layout is shown; the date section is hidden.
        binding?.dateLayout?.gone()

        var adapter: FilterTaskListAdapter =
            FilterTaskListAdapter(
                context, filterResult?.agentList!!
            )
        adapter.itemHandler = object :
            FilterTaskListAdapter.ItemHandler {
            // Each toggle saves the agent list, then posts two events: a refresh message and the
            // screen status as a bare Int. Int subscribers receive the second one.
            override fun clickItem(filterItem: FilterItem, isChecked: Boolean) {
                var agentList: ArrayList<FilterItem>? = filterResult?.agentList
                if (agentList != null) {
                    for (item in agentList) {
                        // Matches by id, so every entry sharing that id takes the new checked
                        // state.
                        if (item.id == filterItem.id) {
                            item.selected = isChecked
                        }
                    }
                }
                // Reassigns the same list, or null if the filter has none.
                filterResult?.agentList = agentList
                // Only this page's list goes into the stored filter, so the other pages' choices stay.
                pref.updateTaskFilter { this.agentList = agentList }
                EventBus.getDefault().post(TaskMessageEvent.instance())
                EventBus.getDefault().post(screenStatus)
            }

        }
        binding?.recyclerView?.adapter = adapter
    }
}
