/*
 * Shows the stored client equipment entries as checkable rows and writes every check change back
 * via getPref(). Once the view exists, onViewCreated sets up a vertical list, builds a
 * FilterListAdapter over getClientEquipmentList() and gives it an ItemHandler. Each toggle reloads
 * the list, sets selected on the entry with the clicked id, saves it through saveClientEquipment
 * and posts a MessageEvent on the default EventBus.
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

class FilterByEquipmentFragment : BaseNetworkFragment() {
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
        val adapter = FilterListAdapter(context, getPref().getClientEquipmentList())
        adapter.itemHandler = object : FilterListAdapter.ItemHandler {
            override fun clickItem(filterItem: FilterItem,isChecked:Boolean) {
                // Because the list is reloaded instead of reusing the adapter's items, entries are
                // compared by id. Duplicate ids all change. If no id matches, the list is still
                // saved and the event is still posted.
                val list = getPref().getClientEquipmentList()
                list.forEach {
                    if (it.id == filterItem.id) {
                        it.selected = isChecked
                    }
                }
                getPref().saveClientEquipment(list)
                EventBus.getDefault().post(MessageEvent.instance())
            }
        }
        binding?.recyclerView?.adapter = adapter
    }
}
