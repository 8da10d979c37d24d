/*
 * Shows one row per agent in the GPS visit report for planned visits. Each row shows the plan
 * figure next to counts of visits made, visits with GPS and visits without GPS. All values are
 * strings taken from a GpsPlanVisit. Tapping a row opens the report details sheet for that agent
 * with the flag "1". The list property is read on every count and bind, so a new list is shown
 * only after the adapter is notified.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.GpsPlanVisit
import uz.salesdoctor.sd_audit.presentation.visitbygps.ReportDetailsBottomSheetDialog

class GpsPlanVisitAdapter(val context: Context, var list: List<GpsPlanVisit>) :
    RecyclerView.Adapter<GpsPlanVisitAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.report_gps_plan_visit_item, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        holder.agentTv.text = item.name
        // Unlike GpsNoPlanVisitAdapter, this adapter keeps the plan view visible and fills it.
        holder.planTv.text = item.plan
        holder.visitsTv.text = item.planVisited
        holder.withGpsTv.text = item.planGpsVisited
        holder.withOutGpsTv.text = item.planGpsNoVisited
        // The listener is rebound each time so that a recycled holder never keeps an earlier
        // item's name or agentId.
        holder.itemView.setOnClickListener {
            // The flag "1" asks the sheet for planned-visit details, where GpsNoPlanVisitAdapter
            // passes "0".
            val dialog = ReportDetailsBottomSheetDialog(
                item.name,
                item.agentId,
                "1"
            )
            // This needs a FragmentActivity context, because the sheet is shown through its
            // supportFragmentManager.
            dialog.show((holder.itemView.context as FragmentActivity).supportFragmentManager, dialog.tag)
        }
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var agentTv: TextView = view.findViewById(R.id.agentTv)
        var planTv: TextView = view.findViewById(R.id.planTv)
        var visitsTv: TextView = view.findViewById(R.id.visitsTv)
        var withGpsTv: TextView = view.findViewById(R.id.withGps)
        var withOutGpsTv: TextView = view.findViewById(R.id.withOutGps)
        var bottomView: View = view.findViewById(R.id.bottomView)
    }
}
