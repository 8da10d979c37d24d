/*
 * Displays a daily report in a RecyclerView, with each ExpandableListItem shown as one row of its
 * name and its formatted summa, volume and count. The last position in list is drawn as a totals
 * row in bold black. Every other row gets back the styling its holder recorded when it was
 * created, because holders are reused across positions. The list is held by reference and changed
 * in place by the add, update and clear methods, and each of them notifies the adapter afterwards
 * so the bound rows match the data.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.extensions.formatDecimals
import uz.salesdoctor.sd_audit.pojo.ExpandableListItem
import uz.salesdoctor.sd_audit.utils.gone

class DailyReportListAdapter(
    val context: Context?,
    var list: ArrayList<ExpandableListItem>,
) : RecyclerView.Adapter<DailyReportListAdapter.ItemHolder>() {
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var categoryTv: TextView = view.findViewById(R.id.categoryTv)
        var summaTv: TextView = view.findViewById(R.id.summaTv)
        var volumeTv: TextView = view.findViewById(R.id.volumeTv)
        var countTv: TextView = view.findViewById(R.id.countTv)
        var container: View = view.findViewById(R.id.container)

        var bottomView: View = view.findViewById(R.id.bottomView)

        /**
         * These are read in the constructor, before any bind can apply the bold totals style, so
         * they keep the layout's own colors and typefaces. The order is categoryTv, summaTv,
         * volumeTv, countTv, and the index-based restore in onBindViewHolder depends on that
         * order.
         */
        val defaultColors = listOf(categoryTv, summaTv, volumeTv, countTv).map { it.textColors }
        val defaultTypefaces = listOf(categoryTv, summaTv, volumeTv, countTv).map { it.typeface }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.daily_report_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        with(holder) {

            categoryTv.text = item.name
            // A null value sets null text, so the cell shows nothing instead of a formatted zero.
            summaTv.text = item.summa?.formatDecimals()
            volumeTv.text = item.volume?.formatDecimals()
            countTv.text = item.count?.formatDecimals()
            // The last row holds the totals and is highlighted
            if (position == list.size - 1) {
                // With five items, only position 4 takes this branch. Positions 0 to 3 fall
                // through to the reset below.
                bottomView.gone()
                categoryTv.apply {
                    setTextColor(Color.BLACK)
                    setTypeface(null, Typeface.BOLD)
                }
                summaTv.apply {
                    setTextColor(Color.BLACK)
                    setTypeface(null, Typeface.BOLD)
                }
                volumeTv.apply {
                    setTextColor(Color.BLACK)
                    setTypeface(null, Typeface.BOLD)
                }
                countTv.apply {
                    setTextColor(Color.BLACK)
                    setTypeface(null, Typeface.BOLD)
                }
            } else {
                // The reset is needed because a holder last bound as the totals row can be rebound
                // here. Without it, bold black text would carry over onto ordinary rows.
                bottomView.visibility = View.VISIBLE
                listOf(categoryTv, summaTv, volumeTv, countTv).forEachIndexed { i, tv ->
                    tv.setTextColor(defaultColors[i])
                    tv.typeface = defaultTypefaces[i]
                }
            }
        }
    }

    fun addItem(item: ExpandableListItem) {
        list.add(item)
        // Only the new last position is reported as inserted, so the rest of the list is not
        // rebound.
        notifyItemInserted(list.size - 1)
    }

    fun addList(subList: ArrayList<ExpandableListItem>) {
        list.addAll(subList)
        notifyDataSetChanged()
    }

    fun updateList(subList: ArrayList<ExpandableListItem>) {
        // Empties and refills the same ArrayList instance instead of replacing the reference.
        list.clear()
        list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
