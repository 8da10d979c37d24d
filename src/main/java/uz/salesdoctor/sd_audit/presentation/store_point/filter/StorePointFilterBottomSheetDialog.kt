/*
 * Shows the store-point filters as a bottom sheet with tabs over a pager of filter pages, plus
 * close and clear buttons. Clear cancels the dialog, unselects every entry in the five stored
 * filter lists, saves each list back and then asks the handler to filter again.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import uz.salesdoctor.sd_audit.databinding.DialogFilterStorePointBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

class StorePointFilterBottomSheetDialog(private val itemHandler: ItemHandler?) :
    RoundedBottomSheetDialogFragment() {
    /**
     * A dialog built through this constructor has no handler, so clearing still resets the stored
     * lists but triggers no re-filter.
     */
    constructor() : this(null)

    private var binding: DialogFilterStorePointBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout {
        return DialogFilterStorePointBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        // Back presses and outside touches do not dismiss the sheet; only the close and clear
        // buttons cancel it.
        isCancelable = false

        // The child manager is used because the pages live inside this dialog's fragment.
        binding?.pager?.adapter =
            StoreFilterPagerAdapter(childFragmentManager, itemView.context)

        binding?.tabLayout?.setupWithViewPager(binding?.pager)

        val preferenceManager = PrefStorage.getPreferenceManager()
        binding?.closeFilter?.setOnClickListener { dialog?.cancel() }
        binding?.clearFilter?.setOnClickListener {
            dialog?.cancel()
            val agentList = preferenceManager.getAgentList()
            // Each list is read, its flags cleared in place and the same list saved back, so
            // entries keep their order.
            for (agent in agentList) if (agent.selected) agent.selected = false
            preferenceManager.saveAgentList(agentList)
            val categoryList = preferenceManager.getClientCategoryList()
            for (categories in categoryList) if (categories.selected) categories.selected = false
            preferenceManager.saveClientCategory(categoryList)
            val dayList = preferenceManager.getFilterDays()
            for (day in dayList) if (day.selected) day.selected = false
            preferenceManager.saveFilterDays(dayList)
            val typeList = preferenceManager.getClientTypeList()
            for (types in typeList) if (types.selected) types.selected = false
            preferenceManager.saveClientTypes(typeList)
            val equipmentList = preferenceManager.getClientEquipmentList()
            for (equipment in equipmentList) if (equipment.selected) equipment.selected = false
            preferenceManager.saveClientEquipment(equipmentList)
            // Called only after all five lists are saved, so the handler reads the cleared
            // selections.
            itemHandler?.filter()
        }
    }

    interface ItemHandler {
        fun filter()
    }
}
