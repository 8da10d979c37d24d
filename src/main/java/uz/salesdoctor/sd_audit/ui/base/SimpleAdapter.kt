/*
 * A generic RecyclerView adapter that inflates the same layout for every row and leaves filling
 * each row to the onItemBind callback, which receives the item and the row's root view.
 */
package uz.salesdoctor.sd_audit.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.utils.inflateView

open class SimpleAdapter<T>(@LayoutRes private val itemLayout: Int) : RecyclerView.Adapter<SimpleAdapter.ViewHolder<T>>() {

    private val items = mutableListOf<T>()
    /**
     * If this is null, rows are inflated but left unfilled; it is read at bind time, so a later
     * assignment affects rows bound afterwards.
     */
    var onItemBind: ((T, View) -> Unit)? = null

    /**
     * New items are appended to the existing ones: setData([a, b]) followed by setData([c]) gives
     * three rows, and every row is redrawn.
     */
    fun setData(invoice: List<T>) {
        items.addAll(invoice)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        return ViewHolder(parent.inflateView(itemLayout))
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(items[position], onItemBind)
    }

    class ViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: C, onItemBind: ((C, View) -> Unit)?) {
            onItemBind?.invoke(item, itemView)
        }
    }

}
