/*
 * Binds FilterItem rows to a title and a checkbox in a RecyclerView and reports checkbox changes
 * through ItemHandler. The init block points both list and listFiltered at the constructor list.
 * Only listFiltered supplies the item count and the row bound at each position.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.FilterItem

class FilterListAdapter(val context: Context?, list: List<FilterItem>) : RecyclerView.Adapter<FilterListAdapter.ItemHolder>() {
    var onItemClick: ((FilterItem) -> Unit)? = null
    /**
     * Assigned by the owning fragment after construction. While it is null, checkbox changes are
     * dropped.
     */
    var itemHandler: ItemHandler? = null
    var list: List<FilterItem>
    var listFiltered: List<FilterItem>

    init {
        listFiltered = list
        this.list = list
    }

    interface ItemHandler {
        fun clickItem(filterItem: FilterItem,isChecked:Boolean)
    }

    inner class ItemHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.titleView)
        var checkBox: CheckBox = view.findViewById(R.id.checkBox)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_filter_list, parent, false)
        return ItemHolder(v)
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = listFiltered[position]
        holder.titleView.text = item.name
        // Clearing the listener first stops a recycled holder's previous listener from firing on
        // this programmatic isChecked change, which would report the old row's item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.selected
        // The item is captured at each bind, so the handler receives the row currently shown
        // together with its new checked state.
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> itemHandler?.clickItem(item,isChecked) }
    }
}
