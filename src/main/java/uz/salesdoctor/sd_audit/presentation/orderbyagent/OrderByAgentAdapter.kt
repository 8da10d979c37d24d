/*
 * Lists per-agent summary rows (name, sum, volume, akb and quantity) in a RecyclerView and narrows
 * them by name through a Filter. The source rows sit in list, while listFiltered holds the rows
 * that are counted, bound and clicked, and it starts as the same object. Filtering builds a new
 * result off the UI thread, and publishResults swaps it into listFiltered. A click on a row's
 * container hands that row to onItemClick.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.SummeryList
import uz.salesdoctor.sd_audit.utils.AndroidUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class OrderByAgentAdapter(val context: Context?, var list: ArrayList<SummeryList>) : RecyclerView.Adapter<OrderByAgentAdapter.ItemHolder>(), Filterable {

    /**
     * Gets the row behind a clicked container; while null, clicks do nothing.
     */
    var onItemClick: ((SummeryList) -> Unit)? = null

    /**
     * Starts as the same object as list, so edits to list show here until a non-empty filter
     * result replaces it.
     */
    var listFiltered: ArrayList<SummeryList> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_agent_by_order, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val list = listFiltered[position]
        holder.clientName.text = list.name
        // Each numeric field is turned into a Double and then formatted by
        // AndroidUtils.doubleToStr, so all four columns share one format.
        holder.sumView.text = AndroidUtils.doubleToStr(list.summa.toDouble())
        holder.volumeView.text = AndroidUtils.doubleToStr(list.volume.toDouble())
        holder.akbView.text = AndroidUtils.doubleToStr(list.akb.toDouble())
        holder.quantityView.text = AndroidUtils.doubleToStr(list.count.toDouble())
        // The last item has no divider below it
        if (position == listFiltered.size - 1) gone(holder.bottomView) else visible(holder.bottomView)
    }

    /**
     * Empties the source list; visible rows drop to zero only while listFiltered still
     * points at list, a filtered result keeps its rows.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter calls this on a worker thread, so it only builds a result and
             * leaves listFiltered to publishResults on the UI thread.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {

                val charString = charSequence.toString()
                // An empty query returns list itself, not a copy, so listFiltered points back at
                // the source and later changes to list reach the screen again.
                val filtered = if (charString.isEmpty()) {
                    list
                } else {
                    val filteredList = ArrayList<SummeryList>()
                    for (row in list) {
                        // A match is a case-insensitive substring of the name, so "ali" keeps both
                        // "Alisher" and "VALI"; rows with a null name never match.
                        if (row.name != null && row.name.lowercase().contains(charString.lowercase())) {
                            filteredList.add(row)
                            continue
                        }
                        if (row.name != null && row.name.lowercase().contains(charString.lowercase())) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The result is always an ArrayList of rows, either list or a new filtered list,
                // so this cast holds.
                listFiltered = filterResults.values as ArrayList<SummeryList>
                notifyDataSetChanged()
            }
        }
    }

    inner class ItemHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        var clientName: TextView = view.findViewById(R.id.agent)
        var sumView: TextView = view.findViewById(R.id.sum)
        var volumeView: TextView = view.findViewById(R.id.volume)
        var akbView: TextView = view.findViewById(R.id.akb)
        var quantityView: TextView = view.findViewById(R.id.quantity)
        var layoutView: LinearLayout = view.findViewById(R.id.container)
        var bottomView: View = view.findViewById(R.id.bottomView)

        init {
            layoutView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row's item is removed or not yet laid
                // out; checking it keeps -1 from being used as an index.
                val position = adapterPosition
                // Reads from listFiltered, so the callback gets the row on screen even while a
                // filter is active.
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(listFiltered[position])
            }
        }
    }
}
