/*
 * Shows a titled bottom sheet listing the given FilterItems and reports one chosen item to the
 * listener. The view binding is created in onCreateView and wired in onViewCreated. There, the
 * adapter's click callback rescans all items for a selected one, passes it on and cancels the
 * sheet.
 */
package uz.salesdoctor.sd_audit.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import uz.salesdoctor.sd_audit.adapter.FilterAgentSpinnerAdapter
import uz.salesdoctor.sd_audit.databinding.DialogSingleSelectBinding
import uz.salesdoctor.sd_audit.pojo.FilterItem

class SingleSelectBottomSheetDialog(val title: String,
                                    val list: ArrayList<FilterItem>,
                                    val listener: SingleSelectListener
): RoundedBottomSheetDialogFragment() {
    private var binding: DialogSingleSelectBinding? = null
    var adapter: FilterAgentSpinnerAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = DialogSingleSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {

        // Back presses and outside taps no longer close the sheet, so only an item click or the
        // close button does.
        isCancelable = false
        binding?.title?.text = title
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = FilterAgentSpinnerAdapter(activity, list, false)
        adapter?.itemHandler = object : FilterAgentSpinnerAdapter.ItemHandler{
            override fun clickItem() {
                // A click does nothing when the adapter is empty. The loop has no break, so the
                // last selected item wins: with positions 1 and 3 selected, item 3 is reported.
                if ((adapter?.itemCount ?: 0) > 0){
                    var filterItem: FilterItem? = null
                    for (item in 0 until (adapter?.itemCount ?: 0 )){
                        val item = adapter?.getItem(item)
                        if (item != null  && item.selected){
                            filterItem = item
                        }
                    }
                    // If no item is selected the listener is skipped, but the sheet is still
                    // cancelled.
                    if (filterItem != null){
                        listener.onSelectedItem(filterItem)
                    }
                    dialog?.cancel()
               }
            }

        }
        binding?.recyclerView?.adapter = adapter
        binding?.closeFilter?.setOnClickListener {
            dialog?.cancel()
        }

    }

    interface SingleSelectListener {
        fun onSelectedItem(item: FilterItem)
    }
}
