/*
 * A bottom sheet for choosing a client balance filter (0 all, 1 debtor, 2 creditor), a set of
 * territories and a set of categories, then sending the choice as a fragment result on the
 * activity's manager. It starts from values passed in its arguments. It opens
 * FilterCategoryBottomSheetDialog to pick territories or categories and listens for those results
 * under separate keys, refreshing the field text after each one. Territories and categories are
 * held as comma-separated id strings that end in a separator, and the field text shows at most
 * three names plus a count of the rest.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import kotlin.math.min
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.databinding.DialogFilterClientBalanceBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

class FilterClientBalanceBottomSheetDialog :
    RoundedBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read with ?. elsewhere, so calls made while the view is absent do
     * nothing.
     */
    private var binding: DialogFilterClientBalanceBinding? = null
    /**
     * 0, 1 and 2 match the all, debtor and creditor buttons checked in onViewCreated and read back
     * in getBalance.
     */
    private var filterClientBalance = 0
    /**
     * Comma-separated ids with a trailing comma, for example "4,7,"; an empty string means no
     * territory filter.
     */
    private var filterClientTerritory = ""
    private var filterClientCategory = ""

    companion object {
        const val REQUEST_KEY = "request_key"
        const val BALANCE_KEY = "balance_key"
        const val TERRITORIES_KEY = "territories_key"
        const val CATEGORIES_KEY = "categories_key"
        const val CATEGORY = "category"
        const val TERRITORY = "territory"
        const val FILTER_NAME = "filter_name"
        const val TERRITORY_REQUEST_KEY = "territory_request_key"
        const val CATEGORY_REQUEST_KEY = "category_request_key"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = DialogFilterClientBalanceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to no filtering, so the sheet opens on "all" for every
        // filter.
        filterClientBalance = arguments?.getInt(BALANCE_KEY, 0) ?: 0
        filterClientTerritory = arguments?.getString(TERRITORIES_KEY, "") ?: ""
        filterClientCategory = arguments?.getString(CATEGORIES_KEY, "") ?: ""
        updateFilter()

        binding?.let { binding ->
            binding.allBtn.isChecked = filterClientBalance == 0
            binding.debtorBtn.isChecked = filterClientBalance == 1
            binding.creditorBtn.isChecked = filterClientBalance == 2

            // Defaults are reset before sending, so this button always returns balance 0 and empty
            // id strings.
            binding.buttonShowAll.setOnClickListener {
                clear()
                filter()
            }

            binding.buttonFilter.setOnClickListener {
                filter()
            }

            binding.allTerritory.setOnClickListener {
                openFilterTerritoryBottomSheet()
            }

            binding.allCategory.setOnClickListener {
                openFilterCategoryBottomSheet()
            }
        }

        // These listeners use viewLifecycleOwner, so they can only be registered once the view
        // exists.
        setTerritoryFragmentResultListener()
        setCategoryFragmentResultListener()
    }

    private fun openFilterTerritoryBottomSheet() {
        val bundle = bundleOf(
            FILTER_NAME to TERRITORY,
            TERRITORIES_KEY to filterClientTerritory
        )
        // Both pickers open the same dialog class; they differ only in the FILTER_NAME value and
        // in which key carries the current ids.
        filterCategoryBottomSheet(bundle)
    }

    private fun openFilterCategoryBottomSheet() {
        val bundle = bundleOf(
            FILTER_NAME to CATEGORY,
            CATEGORIES_KEY to filterClientCategory
        )
        filterCategoryBottomSheet(bundle)
    }

    private fun filterCategoryBottomSheet(bundle: Bundle) {
        val newFragment = FilterCategoryBottomSheetDialog()
        newFragment.arguments = bundle
        // The picker is shown on the child manager, but its result is read on the activity's
        // manager under TERRITORY_REQUEST_KEY or CATEGORY_REQUEST_KEY.
        newFragment.show(childFragmentManager, newFragment.tag)
    }

    /**
     * Only the balance button is reset on screen; the id strings are cleared in memory, and
     * filter() runs right after and dismisses.
     */
    private fun clear() {
        filterClientBalance = 0
        binding?.allBtn?.isChecked = true

        filterClientTerritory = ""
        filterClientCategory = ""
    }

    private fun filter() {
        val result = bundleOf(
            BALANCE_KEY to getBalance(),
            TERRITORIES_KEY to filterClientTerritory,
            CATEGORIES_KEY to filterClientCategory
        )
        // The listener under REQUEST_KEY receives balance, territory ids and category ids in one
        // bundle.
        requireActivity().supportFragmentManager.setFragmentResult(REQUEST_KEY, result)
        dismiss()
    }

    /**
     * Buttons are checked in the order all, debtor, creditor; if none is checked, the stored
     * value, such as the one from the arguments, is returned unchanged.
     */
    private fun getBalance(): Int {
        if (binding?.allBtn?.isChecked == true) {
            filterClientBalance = 0
        } else if (binding?.debtorBtn?.isChecked == true) {
            filterClientBalance = 1
        } else if (binding?.creditorBtn?.isChecked == true) {
            filterClientBalance = 2
        }

        return filterClientBalance
    }

    private fun setTerritoryFragmentResultListener() {
        // Registered on the activity's manager with this dialog's view as lifecycle owner. A later
        // registration under the same key replaces this one.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            TERRITORY_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            filterClientTerritory = result.getString(TERRITORIES_KEY, "") ?: ""
            updateFilter()
        }
    }

    private fun setCategoryFragmentResultListener() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            CATEGORY_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            filterClientCategory = result.getString(CATEGORIES_KEY, "") ?: ""
            updateFilter()
        }
    }

    private fun updateFilter() {
        binding?.apply {
            // An empty summary, whether from no ids or from ids that match no stored entry, shows
            // the "all" label instead.
            allTerritory.setText(getTerritory().ifEmpty { getString(R.string.all_territories) })
            allCategory.setText(getCategory().ifEmpty { getString(R.string.all_categories) })
        }
    }

    /**
     * Example: "4,7,9,12," becomes ids [4,7,9,12]; the first three are looked up and their names
     * joined, giving "A,B,C(+1)". Ids with no match are skipped but still counted in the
     * remainder.
     */
    private fun getTerritory(): String {
        if (filterClientTerritory.isEmpty()) return ""
        val territoryList = PrefStorage.preferenceManager.getTerritoryList()
        var result = ""
        // The stored id list ends with a separator, which is dropped before splitting
        val ids = filterClientTerritory.substring(0, filterClientTerritory.lastIndex).split(",")
        for (i in 0 until min(ids.size, 3)) {
            val territory = territoryList.firstOrNull { it.id == ids[i] }
            if (territory != null) {
                result += territory.name + ","
            }
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.lastIndex)
            val remain = ids.size - 3
            if (ids.size > 3) result += "(+$remain)"
        }

        return result
    }

    /**
     * Follows the same steps as getTerritory against the client category list; for "2," it returns
     * that one category's name with no count.
     */
    private fun getCategory(): String {
        if (filterClientCategory.isEmpty()) return ""
        val categoryList = PrefStorage.preferenceManager.getClientCategoryList()
        var result = ""
        // The stored id list ends with a separator, which is dropped before splitting
        val ids = filterClientCategory.substring(0, filterClientCategory.lastIndex).split(",")
        for (i in 0 until min(ids.size, 3)) {
            val category = categoryList.firstOrNull { it.id == ids[i] }
            if (category != null) {
                result += category.name + ","
            }
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.lastIndex)
            val remain = ids.size - 3
            if (ids.size > 3) result += "(+$remain)"
        }

        return result
    }
}
