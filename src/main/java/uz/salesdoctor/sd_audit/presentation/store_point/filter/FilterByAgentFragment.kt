/*
 * Shows the stored agent filter list as checkable rows and saves each check change back through
 * getPref(). onViewCreated sets up a vertical list, builds a FilterListAdapter from getAgentList()
 * and attaches an ItemHandler. On each toggle, the handler re-reads the list, updates the entry
 * with the clicked id, saves it with saveAgentList and posts a MessageEvent on the default
 * EventBus.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentFilterListBinding
import uz.salesdoctor.sd_audit.pojo.FilterItem

class FilterByAgentFragment : BaseNetworkFragment() {
    private var binding: FragmentFilterListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentFilterListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context)
        binding?.recyclerView?.setHasFixedSize(true)
        val adapter = FilterListAdapter(context, getPref().getAgentList())
        adapter.itemHandler = object : FilterListAdapter.ItemHandler {
            override fun clickItem(filterItem: FilterItem,isChecked:Boolean) {
                // The list is re-read rather than taken from the adapter, so entries are matched
                // by id. Every entry with that id is updated. If no id matches, the unchanged list
                // is still saved and the event is still posted.
                val list = getPref().getAgentList()
                list.forEach {
                    if (it.id == filterItem.id) {
                        it.selected = isChecked
                    }
                }
                getPref().saveAgentList(list)
                EventBus.getDefault().post(MessageEvent.instance())
            }
        }
        binding?.recyclerView?.adapter = adapter
    }
}
