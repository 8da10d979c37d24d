/*
 * Shows a bottom sheet of checkboxes for either territories or client categories and sends the
 * chosen ids back through the activity's fragment manager. The filter_name argument picks the
 * list, the title, the argument that seeds the current selection and the request and data keys
 * used for the result. Checkbox changes edit one comma-terminated id string in place. The filter
 * button returns that string, and show all returns an empty one.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.databinding.DialogFilterCategoryBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class FilterCategoryBottomSheetDialog : BottomSheetDialogFragment() {

    private var binding: DialogFilterCategoryBinding? = null
    /**
     * Holds the selected ids, e.g. "3,7,"; an empty string means nothing is selected.
     */
    private var filterClientCategory = ""
    private val preferenceManager = PrefStorage.preferenceManager
    private val adapter = SimpleAdapter<FilterItem>(R.layout.item_filter_category)
    /**
     * Both keys stay empty when filter_name is neither "territory" nor "category". The list then
     * stays empty, and the buttons post under the empty key.
     */
    private var requestKey = ""
    private var dataKey = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = DialogFilterCategoryBinding.inflate(inflater, container, false)
        // onCreateView inflates the binding, which sets it, so the !! is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        val list = arrayListOf<FilterItem>()
        val filterName = arguments?.getString("filter_name")
        binding?.run {
            when (filterName) {
                "territory" -> {
                    filterTitle.text = getString(R.string.territory__)
                    list.clear()
                    list.addAll(preferenceManager.getTerritoryList())
                    // The same key names the incoming selection and the outgoing result, so a
                    // caller can pass back what it received.
                    filterClientCategory = arguments?.getString("territories_key", "") ?: ""
                    requestKey = "territory_request_key"
                    dataKey = "territories_key"
                }
                "category" -> {
                    filterTitle.text = getString(R.string.category)
                    list.clear()
                    list.addAll(preferenceManager.getClientCategoryList())
                    filterClientCategory = arguments?.getString("categories_key", "") ?: ""
                    requestKey = "category_request_key"
                    dataKey = "categories_key"
                }
            }
            if (list.isNotEmpty()) {
                recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
                adapter.onItemBind = { item, view ->
                    val checkBox = view.findViewById<CheckBox>(R.id.check_box_filter)
                    checkBox.text = item.name
                    // Selected ids are kept as a comma-terminated list
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked =
                        filterClientCategory.split(",".toRegex()).find { item.id == it } != null
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Checking appends the id with its trailing comma, e.g. "3," becomes
                            // "3,7,".
                            filterClientCategory += "${item.id},"
                        } else {
                            // Unchecking rebuilds the string without that id and without the empty
                            // tail left by the last comma, e.g. "3,7," split to ["3","7",""] and
                            // minus 3 gives "7,".
                            filterClientCategory = filterClientCategory
                                .split(",".toRegex())
                                .filter { item.id != it && it.isNotEmpty() }
                                .joinToString("") { "$it," }
                        }
                    }
                }
                adapter.setData(list)
            } else {
                recyclerView.gone()
                noDataView.visible()
            }

            buttonFilter.setOnClickListener {
                // The result must be posted before dismiss, so a listener registered for
                // requestKey on the activity's supportFragmentManager receives it.
                setResult()
                dismiss()
            }
            buttonShowAll.setOnClickListener {
                // Clearing the selection sends an empty string, which the receiver gets as no
                // filter.
                filterClientCategory = ""
                setResult()
                dismiss()
            }
        }
    }

    private fun setResult() {
        requireActivity().supportFragmentManager.setFragmentResult(
            requestKey,
            bundleOf(dataKey to filterClientCategory)
        )
    }
}
