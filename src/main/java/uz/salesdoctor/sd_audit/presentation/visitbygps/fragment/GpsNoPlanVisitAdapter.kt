/*
 * Shows one row per agent in the GPS visit report for visits made outside the plan. It uses the
 * same row layout as GpsPlanVisitAdapter but hides the plan column. Each bind copies the agent
 * name and three count strings from a GpsNoPlanVisit into cached views. Tapping a row opens the
 * report details sheet for that agent with the flag "0".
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
import uz.salesdoctor.sd_audit.pojo.GpsNoPlanVisit
import uz.salesdoctor.sd_audit.presentation.visitbygps.ReportDetailsBottomSheetDialog
import uz.salesdoctor.sd_audit.utils.gone

class GpsNoPlanVisitAdapter(val context: Context, var list: List<GpsNoPlanVisit>) :
    RecyclerView.Adapter<GpsNoPlanVisitAdapter.ItemHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.report_gps_plan_visit_item, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        holder.agentTv.text = item.name
        // Rows in this list have no plan figure, so the plan view is passed to gone() instead of
        // receiving text.
        holder.planTv.gone()
        holder.visitsTv.text = item.noPlanVisited
        holder.withGgsTv.text = item.noPlanGpsVisited
        holder.withOutGpsTv.text = item.noPlanGpsNoVisited
        // The listener is set again on every bind so that a recycled holder opens details for its
        // current item.
        holder.itemView.setOnClickListener {
            // The third argument "0" sets this list apart from GpsPlanVisitAdapter, which passes
            // "1" for the same agent.
            val dialog = ReportDetailsBottomSheetDialog(
                item.name,
                item.agentId,
                "0"
            )
            // The row's context must be a FragmentActivity, or this cast throws a
            // ClassCastException on tap.
            dialog.show((holder.itemView.context as FragmentActivity).supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Looks up each row view once per inflated row, so that binding does no repeated findViewById
     * calls.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var agentTv: TextView = view.findViewById(R.id.agentTv)
        var planTv: TextView = view.findViewById(R.id.planTv)
        var visitsTv: TextView = view.findViewById(R.id.visitsTv)
        var withGgsTv: TextView = view.findViewById(R.id.withGps)
        var withOutGpsTv: TextView = view.findViewById(R.id.withOutGps)
        var bottomView: View = view.findViewById(R.id.bottomView)
    }
}
