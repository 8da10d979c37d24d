/*
 * Backs a searchable RecyclerView of FilterItem rows, where a radio button marks each item's
 * selection. The source list and the displayed listFiltered start as the same object. The Filter
 * replaces listFiltered with a new list of matches, or with list itself when the query is empty.
 * Clicks write the selected flag directly onto the FilterItem, so a selection survives later
 * filtering. After each click, itemHandler is called so the owner can react.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.FilterItem

/**
 * Rows show listFiltered, and each FilterItem carries its own selected flag. With
 * isMultiSelect false, a click keeps exactly one item selected.
 */
class FilterAgentSpinnerAdapter(
    val context: Context?,
    var list: ArrayList<FilterItem>,
    val isMultiSelect: Boolean = true,
) : RecyclerView.Adapter<FilterAgentSpinnerAdapter.ItemHolder>(), Filterable {

    interface ItemHandler {
        fun clickItem()
    }

    /**
     * Called after every row click, once the selected flags have already been updated.
     */
    var itemHandler: ItemHandler? = null
    var onItemClick: ((FilterItem) -> Unit)? = null

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var container: ConstraintLayout = view.findViewById(R.id.container)
        var text: TextView = view.findViewById(R.id.text)
        var checkBox: RadioButton = view.findViewById(R.id.checkBox)
        var viewItem: View = view.findViewById(R.id.container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_agent_list, parent, false)
        )
    }

    /**
     * Starts as the very same ArrayList as list, so changes made by add, update and clear reach
     * the view. This lasts until a non-empty filter swaps in a separate list.
     */
    var listFiltered: ArrayList<FilterItem> = list

    override fun getItemCount(): Int = listFiltered.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = listFiltered[position]
        holder.text.text = item.name
        with(holder) {
            checkBox.isChecked = item.selected
            container.setOnClickListener {
                // Multi-select toggles the button and copies its new checked state onto the item.
                if (isMultiSelect) {
                    checkBox.isChecked = !checkBox.isChecked
                    item.selected = checkBox.isChecked
                } else {
                    // Clears the flag on every item of list, including items the current filter
                    // hides. For example, picking B after A leaves only B marked selected.
                    list.forEach { it.selected = false }
                    checkBox.isChecked = true
                    item.selected = true
                }
                itemHandler?.clickItem()
            }
        }
        // Marks this holder as not recyclable, so each bound row keeps the listener and button
        // state set above.
        holder.setIsRecyclable(false)
    }

    fun addItem(item: FilterItem) {
        list.add(item)
        // Notifies only while no separate filtered list is shown. Otherwise the new item stays out
        // of view until the next filter run.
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
        // The bounds check uses listFiltered, so a position refers to what the view shows, not to
        // an index in list.
        return if (position >= 0 && position <listFiltered.size){
            listFiltered[position]
        }else null
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * This runs on the Filter's worker thread and only builds the result.
             * publishResults assigns listFiltered before notifying.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: ArrayList<FilterItem>
                if (charString.isEmpty()) {
                    // An empty query returns list itself, which restores the shared reference that
                    // addItem checks.
                    result = list
                } else {
                    val filteredList = ArrayList<FilterItem>()
                    for (row in list) {

                        // case-insensitive match on the item name
                        if (row.name?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true) {
                            filteredList.add(row)
                        }
                    }
                    result = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults,
            ) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // FilterItem in values.
                listFiltered = filterResults.values as ArrayList<FilterItem>
                notifyDataSetChanged()
            }
        }
    }
}
