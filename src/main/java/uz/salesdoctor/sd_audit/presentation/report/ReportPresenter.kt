/*
 * Builds the report menu locally, with no network call. It makes three entries, each with a fixed
 * id, a localized title read from the passed activity and a drawable icon, and hands them to the
 * view in one setData call.
 */
package uz.salesdoctor.sd_audit.presentation.report

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.ItemNavigation

class ReportPresenter(override val view: ReportContract.View) : BaseNetworkPresenter(view),
    ReportContract.Presenter {

    override fun setReportList(context: ReportActivity) {
        val list = mutableListOf<ItemNavigation>()
        // The ids 1001, 1003 and 1004 must match the branches in ReportActivity's click handler,
        // since a row whose id has no branch opens nothing.
        list.add(
            ItemNavigation(
                1001,
                context.getString(R.string.gps_visits),
                R.drawable.ic_location_on_24dp
            )
        )
        list.add(
            ItemNavigation(
                1003,
                context.getString(R.string.client_balance),
                R.drawable.ic_balance_wallet_24dp
            )
        )
        list.add(
            ItemNavigation(
                1004,
                context.getString(R.string.order_by_agents),
                R.drawable.ic_fact_check_24dp
            )
        )

        view.setData(list)
    }
}
