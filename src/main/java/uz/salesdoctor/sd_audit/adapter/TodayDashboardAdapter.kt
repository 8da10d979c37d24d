/*
 * Shows each Detail as a row with its name, its audit count and two status icons, one for poll and
 * one for photo. setData and setMoreData only ever append to the private list, and clear empties
 * it. Each row's click passes the bound Detail to onItemClick. The divider below the row is hidden
 * only on the last row.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.Detail
import uz.salesdoctor.sd_audit.utils.gone

class TodayDashboardAdapter(
    val context: Context
) : RecyclerView.Adapter<TodayDashboardAdapter.ItemHolder>() {

    private var items = mutableListOf<Detail>()
    var onItemClick: ((item: Detail) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_today_dashboard, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.name
        holder.auditView.text = item.audit.toString()

        // Only a poll value of exactly 1 shows the check icon; 0 and every other value show the
        // not-synced icon. The photo block below uses the same rule.
        when (item.poll) {
            1 ->
                holder.interview.setImageDrawable(context.resources.getDrawable(R.drawable.ic_check_24dp))
            else ->
                holder.interview.setImageDrawable(context.resources.getDrawable(R.drawable.ic_delete_photo_not_sync))
        }
        when (item.photo) {
            1 ->
                holder.photoView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_check_24dp))
            else ->
                holder.photoView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_delete_photo_not_sync))
        }

        // The else branch has to restore visibility because a holder that was once the last row
        // can be reused for a middle row.
        if (position == items.size - 1) holder.bottomView.gone() else holder.bottomView.visibility = View.VISIBLE

        // The lambda captures position as it was at bind time, so a later shrink of the list can
        // make items[position] go out of range; the catch turns that click into a no-op.
        holder.itemView.setOnClickListener {
            try {
                onItemClick?.invoke(items[position])
            } catch (e: IndexOutOfBoundsException) {
                // the item is no longer in the list
            }
        }
    }

    /**
     * This appends rather than replaces, so a full reload needs clear first.
     */
    fun setData(subList: List<Detail>) {
        items.addAll(subList)
        notifyDataSetChanged()
    }

    /**
     * Only the new range is announced: with 10 rows and 5 new ones, this notifies an insertion at
     * 10 with a count of 5.
     */
    fun setMoreData(list: List<Detail>) {
        val startPosition = items.size
        items.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    /**
     * No notify happens here; a following setData call refreshes the whole list through
     * notifyDataSetChanged.
     */
    fun clear() {
        items.clear()
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.titleView)
        var auditView: TextView = view.findViewById(R.id.auditView)
        var interview: ImageView = view.findViewById(R.id.interview)
        var photoView: ImageView = view.findViewById(R.id.photoView)
        var bottomView: View = view.findViewById(R.id.bottomView)
    }

}
