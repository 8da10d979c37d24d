/*
 * Generic RecyclerView adapter that builds every row from the one itemLayout resource and leaves
 * all drawing to the onItemBind callback, which receives each item with its row view. setData
 * copies the given items into a private list and redraws every row.
 */
package uz.salesdoctor.sd_audit.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.utils.inflateView

open class SimpleAdapter<T>(
    private val itemLayout: Int
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder<T>>() {

    /**
     * When null, rows are left exactly as created from itemLayout.
     */
    var onItemBind: ((T, View) -> Unit)? = null

    private var items = mutableListOf<T>()

    fun setData(invoice: List<T>) {
        items.clear()
        items.addAll(invoice)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val view = parent.inflateView(itemLayout)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        val item = items[position]
        holder.bind(item, onItemBind)
    }

    class ViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: C, onItemBind: ((C, View) -> Unit)?) {
            onItemBind?.invoke(item, itemView)
        }
    }


}
