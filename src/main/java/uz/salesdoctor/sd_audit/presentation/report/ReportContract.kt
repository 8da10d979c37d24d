/*
 * Pairs the report screen with its presenter: the presenter receives the activity to build the
 * entries and returns them through setData.
 */
package uz.salesdoctor.sd_audit.presentation.report

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.ItemNavigation

interface ReportContract {
    interface View : BaseNetworkMVPView {
        fun setData(list: MutableList<ItemNavigation>)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun setReportList(context: ReportActivity)
    }
}
