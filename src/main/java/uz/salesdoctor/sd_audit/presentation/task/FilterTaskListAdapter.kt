/*
 * Binds filter items, each shown as a name and a checkbox, into a RecyclerView. Rows are read from
 * listFiltered, which starts out as the same list as list. Each checkbox change is reported
 * through itemHandler with the item and its new state.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.FilterItem

class FilterTaskListAdapter(
    val context: Context?,
    var list: List<FilterItem>
): RecyclerView.Adapter<FilterTaskListAdapter.ItemHolder>() {

    var itemHandler: ItemHandler? = null
    var onItemClick: ((FilterItem) -> Unit)?= null

    /**
     * getItemCount and onBindViewHolder both read this field, so assigning a new list changes
     * which rows are shown.
     */
    var listFiltered: List<FilterItem> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_filter_list,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = listFiltered[position]

        holder.titleView.text = item.name
        // The listener is cleared before isChecked is set, because a recycled holder still carries
        // the previous row's listener, which would otherwise report the old item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.selected

        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            itemHandler?.clickItem(
                item, isChecked
            )
        }
    }

    inner class ItemHolder(v: View): RecyclerView.ViewHolder(v) {
        var titleView: TextView = v.findViewById(R.id.titleView)
        var checkBox: CheckBox = v.findViewById(R.id.checkBox)
    }

    interface ItemHandler {
        fun clickItem(filterItem: FilterItem, isChecked: Boolean)
    }
}
