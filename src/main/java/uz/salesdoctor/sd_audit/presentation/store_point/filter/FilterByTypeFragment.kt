/*
 * Displays the stored client types as checkable rows and persists each check change through
 * getPref(). onViewCreated sets up a vertical list, creates a FilterListAdapter from
 * getClientTypeList() and sets an ItemHandler on it. The handler reloads the types, updates the
 * selected flag on the entry whose id matches the clicked one, saves them via saveClientTypes and
 * posts a MessageEvent on the default EventBus.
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

class FilterByTypeFragment : BaseNetworkFragment() {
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
        val adapter = FilterListAdapter(context, getPref().getClientTypeList())
        adapter.itemHandler = object : FilterListAdapter.ItemHandler {
            override fun clickItem(filterItem: FilterItem,isChecked:Boolean) {
                // A fresh copy is read, so the clicked item is found by id, and every entry
                // sharing that id is updated. With no match, the unchanged list is still saved and
                // the event still fires.
                val list = getPref().getClientTypeList()
                list.forEach {
                    if (it.id == filterItem.id) {
                        it.selected = isChecked
                    }
                }
                getPref().saveClientTypes(list)
                EventBus.getDefault().post(MessageEvent.instance())
            }
        }
        binding?.recyclerView?.adapter = adapter
    }

}
