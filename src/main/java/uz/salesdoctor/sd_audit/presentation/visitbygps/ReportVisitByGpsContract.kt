/*
 * Pairs a presenter that requests the GPS visit report for a date with a view that receives the
 * resulting GpsVisit to build its pager.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps

import android.app.Activity
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.GpsVisit

interface ReportVisitByGpsContract {
    interface Presenter : IBaseNetworkPresenter {
        fun loadData(context: Activity, date: Long)
    }

    interface View : BaseNetworkMVPView {
        fun setViewPager(data: GpsVisit)
    }
}
