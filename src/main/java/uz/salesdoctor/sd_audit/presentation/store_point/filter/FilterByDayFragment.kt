/*
 * Lists filter days as checkable rows and stores each check change through getPref(). If no days
 * are stored yet, onViewCreated first builds them from the daysOfWeek string array and saves them.
 * The adapter is built only after that, from the stored list. On a toggle, the handler re-reads
 * the days, sets selected on the entry with the matching id, saves them and posts a MessageEvent
 * on the default EventBus.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentFilterListBinding
import uz.salesdoctor.sd_audit.pojo.FilterItem

class FilterByDayFragment : BaseNetworkFragment() {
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
        // Copied into a mutable ArrayList so the seed items below can be added to it.
        val list: MutableList<FilterItem> = ArrayList(getPref().getFilterDays())
        // First run: seed the stored days from the day-of-week names, ids starting at 1
        if (list.isEmpty()) {
            val listDayOfWeeks = resources.getStringArray(R.array.daysOfWeek)
            var i = 1;
            for (day in listDayOfWeeks) {
                // Each id is the 1-based position as a string, and every day starts unselected.
                // For example, a three-name array gives ids "1", "2" and "3".
                val dayOfWeek = FilterItem(i.toString(), day, false)
                list.add(dayOfWeek)
                i++
            }
            getPref().saveFilterDays(list)
        }
        // Read again after any seeding so the adapter shows what was just saved.
        val adapter = FilterListAdapter(context, getPref().getFilterDays())
        adapter.itemHandler = object : FilterListAdapter.ItemHandler {
            override fun clickItem(filterItem: FilterItem,isChecked:Boolean) {
                // Matched by id against a freshly read list. If no id matches, the list is saved
                // unchanged and the event is still posted.
                val listItem = getPref().getFilterDays()
                listItem.forEach {
                    if (it.id == filterItem.id) {
                        it.selected = isChecked
                    }
                }
                getPref().saveFilterDays(listItem)
                EventBus.getDefault().post(MessageEvent.instance())
            }
        }
        binding?.recyclerView?.adapter = adapter
    }
}
