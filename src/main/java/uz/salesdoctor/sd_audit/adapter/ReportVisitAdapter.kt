/*
 * Shows one row per agent from a visit report: planned visits, the fact and not-planned counts,
 * and a sales volume. The volume comes from a separate list. On each bind it is found by scanning
 * saleList for entries with the same agentId, so the work per row grows with the size of saleList.
 * The last row hides its bottom divider.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.extensions.formatDecimals
import uz.salesdoctor.sd_audit.pojo.ReportSaleItem
import uz.salesdoctor.sd_audit.pojo.ReportVisitItem
import uz.salesdoctor.sd_audit.utils.gone

class ReportVisitAdapter(
    val context: Context?,
    var list: List<ReportVisitItem>,
    var saleList: List<ReportSaleItem>
) : RecyclerView.Adapter<ReportVisitAdapter.ItemHolder>() {

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var agentTv: TextView
        var planTv: TextView
        var factTv: TextView
        var volumeTv: TextView
        var container: View
        var bottomView: View

        init {
            agentTv = view.findViewById(R.id.agentTv)
            planTv = view.findViewById(R.id.planTv)
            factTv = view.findViewById(R.id.factTv)
            volumeTv = view.findViewById(R.id.volumeTv)
            container = view.findViewById(R.id.container)
            bottomView = view.findViewById(R.id.bottomView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportVisitAdapter.ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.report_visit_item, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReportVisitAdapter.ItemHolder, position: Int) {
        val item = list[position]
        holder.agentTv.text = item.agentName
        holder.planTv.text = item.planned?.toString()
        // Shows both numbers joined by a plus sign.
        holder.factTv.text = item.fact?.formatDecimals() + "+" + item.not_planned?.formatDecimals()
        // Sums every sale for this agent. For example, sales of 100.0 and 50.5 give 150.5, and an
        // agent with no sales shows 0.0.
        var volume = 0.0
        for (sale in saleList) {
            if (item.agentId == sale.agentId) {
                volume += sale.sum!!
            }
        }
        holder.volumeTv.text = volume.toString()
        // The else branch restores the divider, because a recycled holder may have hidden it while
        // showing the last row.
        if (position == list.size-1) {
            holder.bottomView.gone()
        } else {
            holder.bottomView.visibility = View.VISIBLE
        }
    }
}
