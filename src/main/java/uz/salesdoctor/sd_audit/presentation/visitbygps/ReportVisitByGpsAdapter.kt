/*
 * Turns one GpsVisit response into a two-page pager. Page 0 shows planned visits in
 * VisitByGpsFragment, and any other position shows unplanned visits in SaleFragment. Each page
 * gets a new list holding the response items, followed by a synthetic "all" row built from the
 * data.total counters. Page titles follow the same split between position 0 and the rest.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import timber.log.Timber
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.GpsNoPlanVisit
import uz.salesdoctor.sd_audit.pojo.GpsPlanVisit
import uz.salesdoctor.sd_audit.pojo.GpsVisit
import uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.bygps.VisitByGpsFragment
import uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.sale.SaleFragment

/**
 * Behavior flag 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
 * visible page is resumed.
 */
class ReportVisitByGpsAdapter(manager: FragmentManager, private val context: Context, private val data: GpsVisit) : FragmentStatePagerAdapter(manager, 1) {

    override fun getItem(position: Int): Fragment {
        // Logs the whole response each time a page fragment is created, tagged with the
        // presenter's class name.
        Timber.tag(ReportVisitByGpsPresenter::class.java.simpleName).wtf(data.toString())
        return if (position == 0) {
            val plan = ArrayList<GpsPlanVisit>()
            val planItems = data.plan
            // The total row is only appended when there is at least one plan item
            if (planItems != null && planItems.isNotEmpty()) {
                plan.addAll(planItems)
                // The total row's counts come from data.total as strings, not summed from the
                // items, so a plan total of 10 becomes "10".
                plan.add(GpsPlanVisit("all", context.getString(R.string.total_title),
                        data.total.plan.toString(),
                        data.total.planVisited.toString(),
                        data.total.planGpsVisited.toString(),
                        data.total.planNoVisited.toString(),
                        data.total.planUnknown.toString()))
            }
            // If plan is null or empty, the fragment receives an empty list with no total row.
            VisitByGpsFragment.instance(plan)
        } else {
            val noPlan = ArrayList<GpsNoPlanVisit>()
            val noPlanItems = data.noPlan
            // The total row is only appended when there is at least one unplanned item
            if (noPlanItems != null && noPlanItems.isNotEmpty()) {
                noPlan.addAll(noPlanItems)
                // The unplanned total has four counters and no plan count, matching
                // GpsNoPlanVisit's shorter constructor.
                noPlan.add(GpsNoPlanVisit("all", context.getString(R.string.total_title),
                        data.total.noPlanVisited.toString(),
                        data.total.noPlanGpsVisited.toString(),
                        data.total.noPlanNoVisited.toString(),
                        data.total.noPlanUnknown.toString()))
            }
            SaleFragment.instance(noPlan)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Any position other than 0 gets the out-of-plan title, mirroring the else branch of
        // getItem.
        val tabTitle: String = if (position == 0) {
            context.getString(R.string.according_to_plan)
        } else {
            context.getString(R.string.out_off_plan)
        }
        return tabTitle
    }

    override fun getCount(): Int {
        // Fixed at two, so getItem only ever sees positions 0 and 1.
        return 2
    }
}
