/*
 * Shows a titled bottom sheet that lists FilterItem rows through FilterSpinnerAdapter and reports
 * them to a MultiSelectListener. The binding is set in onCreateView and used in onViewCreated. The
 * OK button collects items from the adapter, passes them to the listener and cancels the sheet.
 */
package uz.salesdoctor.sd_audit.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import uz.salesdoctor.sd_audit.adapter.FilterSpinnerAdapter
import uz.salesdoctor.sd_audit.databinding.DialogMultiSelectBinding
import uz.salesdoctor.sd_audit.pojo.FilterItem

class MultiSelectBottomSheetDialog(
    val title: String,
    val list: ArrayList<FilterItem>,
    val listener: MultiSelectListener
) : RoundedBottomSheetDialogFragment() {

    var adapter: FilterSpinnerAdapter? = null
    private var binding: DialogMultiSelectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return DialogMultiSelectBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        // Back presses and outside touches won't close the sheet, so only the OK and close buttons
        // can end it.
        isCancelable = false
        binding?.title?.text = title
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = FilterSpinnerAdapter(activity, list)
        binding?.recyclerView?.adapter = adapter

        binding?.okBtn?.setOnClickListener {
            // Collects whatever getItem returns for each position and skips nulls. With zero items
            // the listener isn't called, but the sheet still closes.
            val count = adapter?.itemCount ?: 0
            if (count > 0) {
                val selectedLIst = arrayListOf<FilterItem>()
                for (i in 0 until count)
                    adapter?.getItem(i)?.let { selectedLIst.add(it) }
                listener.onSelectedItems(selectedLIst)
            }
            dialog?.cancel()
        }
        binding?.closeFilter?.setOnClickListener { dialog?.cancel() }
    }

    interface MultiSelectListener {
        fun onSelectedItems(list: ArrayList<FilterItem>)
    }
}
