/*
 * Shows the balance filter items from PreferenceManager as a checkbox list in a bottom sheet.
 * Checking or unchecking a box writes straight to that FilterItem's selected flag. Approving
 * passes the same list, with its changed flags, to ItemHandler.filter. Clearing only cancels the
 * sheet, but any flags already toggled stay changed on those item objects.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.databinding.DialogFilterOrderByAgentBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

class FilterByStatusBottomSheetDialog constructor(private val itemHandler: ItemHandler?) : RoundedBottomSheetDialogFragment() {
    constructor() : this(null)
    private var binding: DialogFilterOrderByAgentBinding? = null
    private val filterAdapter = SimpleAdapter<FilterItem>(R.layout.item_filter_agent_by_order)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout? {
        binding = DialogFilterOrderByAgentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        val pref: PreferenceManager = PrefStorage.getPreferenceManager()
        // These items are the ones bound to the rows and later handed to the handler, so row
        // toggles edit them in place.
        val list = pref.getBalanceFilterList()
        var binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = filterAdapter

        // Rows are recycled, so the old listener is removed before isChecked is set. Without this,
        // setting the state for one item would fire the listener left over from the row's previous
        // item and overwrite that item's flag.
        filterAdapter.onItemBind = { item: FilterItem, itemView: View ->
            val title: TextView = itemView.findViewById(R.id.titleView)
            val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
            title.text = item.name
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.selected
            checkBox.setOnCheckedChangeListener { _, isChecked -> item.selected = isChecked }
        }
        filterAdapter.setData(list)
        binding.approveFilter.setOnClickListener {
            // Sends every item, checked or not, so the receiver must read each item's selected
            // flag.
            itemHandler?.filter(list)
            dialog?.cancel()
        }
        // Cancels without calling the handler, so no filter list is reported.
        binding.clearFilter.setOnClickListener {
            dialog?.cancel()
        }
    }

    interface ItemHandler {
        fun filter(list: List<FilterItem>)
    }
}
