/*
 * Shows FilterItem rows with a checkbox in a RecyclerView and narrows them by a text query.
 * Checking a box writes straight into the item's selected flag. In multi-select mode each flag
 * changes on its own; in single-select mode every item in list is cleared first. getFilter's
 * results replace listFiltered, and an empty query puts list itself back, so listFiltered === list
 * again and addItem resumes reporting inserts.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.FilterItem

/**
 * listFiltered holds what is displayed; list holds every item. Selection and the add, update
 * and clear methods work on list.
 */
class FilterSpinnerAdapter(val context: Context?, var list: ArrayList<FilterItem>, val isMultiSelect: Boolean = true
) : RecyclerView.Adapter<FilterSpinnerAdapter.ItemHolder>(), Filterable {
    /**
     * Starts as the same ArrayList object as list, not a copy, so changes to list show here until
     * a non-empty query swaps in a separate list.
     */
    var listFiltered = list
    var onItemClick: ((FilterItem) -> Unit)? = null
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var text = view.findViewById(R.id.text) as TextView
        var checkBox = view.findViewById(R.id.checkBox) as CheckBox
        var viewItem = view.findViewById(R.id.container) as View
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_filter_layout, viewGroup, false)
        return ItemHolder(view)
    }
    override fun getItemCount() = listFiltered.size
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = listFiltered[position]
        holder.text.text = item.name
        holder.checkBox.isChecked = item.selected
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isMultiSelect){
                item.selected = isChecked
            }else {
                    // Single selection: clear the others, and keep an already selected item checked
                    if (!item.selected){
                        list.forEach {
                            it.selected = false
                        }
                        item.selected = isChecked
                        notifyDataSetChanged()
                    }else{
                        // Example: unchecking the selected item lands here and re-checks the box.
                        // That fires the listener again with item.selected still true, so it comes
                        // back here, sets an already checked box, and stops.
                        holder.checkBox.isChecked = true
                    }
            }
        }
        // Keeping holders out of reuse keeps each holder on one item, so the listener captured
        // above is not fired by the isChecked assignment made when binding another item.
        holder.setIsRecyclable(false)
    }
    fun addItem(item: FilterItem) {
        list.add(item)
        // The position comes from list and matches the rows shown only while no filter is applied,
        // so the insert is reported only then.
        if (listFiltered === list) notifyItemInserted(list.size - 1)
    }
    fun addList(subList: ArrayList<FilterItem>) {
        list.addAll(subList)
        notifyDataSetChanged()
    }
    fun updateList(subList: ArrayList<FilterItem>) {
        list.clear()
        list.addAll(subList)
        notifyDataSetChanged()
    }
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
    fun getItem(position: Int): FilterItem? {
        // Indexes the displayed rows, not list; -1 or any index at or past listFiltered.size gives
        // null.
        return if (position < 0 || position >= listFiltered.size) null else listFiltered[position]
    }
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // Runs off the main thread. The match is a case-insensitive substring test in the
                // default locale, so query "ab" keeps "Cable", and rows with a null name are
                // dropped for any non-empty query.
                val result: ArrayList<FilterItem> = if (charString.isEmpty()) {
                    list
                } else {
                    val filteredList: ArrayList<FilterItem> = ArrayList()
                    for (row in list) {
                        if (row.name != null && row.name!!.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread and swaps the whole displayed list, hence the full
                // refresh rather than per-row notifications.
                listFiltered = filterResults.values as ArrayList<FilterItem>
                notifyDataSetChanged()
            }
        }
    }
}
