/*
 * Shows a filter sheet that cannot be dismissed by the back button or by tapping outside it. The
 * sheet reads a screen status from its arguments and loads the saved task filter. It hosts a
 * tabbed pager of filter pages, each built with that status. The clear button resets the filter:
 * it saves a fresh result that keeps the task types, all unselected, then asks the host to
 * re-filter.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import uz.salesdoctor.sd_audit.databinding.DialogFilterStorePointBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.TaskFilterResult
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

/**
 * The no-argument constructor passes null, so a sheet created that way runs no callback when the
 * filter is cleared.
 */
class TaskFilterBottomSheetDialog(private val itemHandler: ItemHandler?) :
    RoundedBottomSheetDialogFragment() {
    constructor() : this(null)
    private var binding: DialogFilterStorePointBinding? = null
    var filterResult: TaskFilterResult? = null
    /**
     * -2 marks a missing "ScreenStatus" argument, both here and in onViewCreated.
     */
    private var screenStatus: Int = -2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return DialogFilterStorePointBinding.inflate(inflater, container, false).also { binding = it }.root
    }


    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps are ignored, so only the close and clear buttons end the
        // sheet.
        this.isCancelable = false
        val preferenceManager = PrefStorage.getPreferenceManager()
        screenStatus = arguments?.getInt("ScreenStatus", -2) ?: -2
        filterResult = preferenceManager.getTaskFilter()

        binding?.let {
            it.pager.adapter =
                TaskFilterPagerAdapter(childFragmentManager, itemView.context, screenStatus)
            it.tabLayout.setupWithViewPager(it.pager)

            it.closeFilter.setOnClickListener {
                dialog?.cancel()
            }

            // The sheet is cancelled first, and the reset filter is then built and saved.
            it.clearFilter.setOnClickListener {
                dialog?.cancel()
                filterResult = TaskFilterResult()
                val list = preferenceManager.getTaskFilter()?.agentList

                if (list != null) {
                    for (item in list) {
                        if (item.selected) {
                            item.selected = false
                        }
                    }
                }

                // Task types are kept but unselected, and carried into the new result so the type
                // page still has its options.
                val taskTypeList = preferenceManager.getTaskFilter()?.taskTypeLList
                if (taskTypeList != null) {
                    for (item in taskTypeList) {
                        item.selected = false
                    }
                }

                filterResult?.taskTypeLList = taskTypeList
                // The save happens before itemHandler.filter(), so the host reads the cleared
                // filter when it re-filters.
                preferenceManager.saveTaskFilter(filterResult!!)
                itemHandler?.filter()
            }
        }
    }

    interface ItemHandler {
        fun filter()
    }
}
