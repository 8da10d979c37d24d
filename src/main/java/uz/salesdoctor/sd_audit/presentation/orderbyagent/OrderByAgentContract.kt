/*
 * Defines the presenter and view sides of an MVP pair. The presenter requests data for a date
 * range given as Longs plus a list of status codes, and it can log out. The view gets progress,
 * data, empty, error, network and auth outcomes, plus status details.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.content.Context

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.BalanceStatus
import uz.salesdoctor.sd_audit.pojo.SummeryList

interface OrderByAgentContract {

    interface Presenter : IBaseNetworkPresenter {
        fun logOut()
        fun requestClientBalance(context: Context, fromDate: Long, toDate: Long, status: MutableList<Int>)
    }

    interface View : BaseNetworkMVPView {
        fun showProgressBar()
        fun showDataView()
        fun hideProgressBar()
        fun emptyData()
        fun error(error: String)
        fun showNetworkError()
        fun authError(context: Context)
        fun setStatusDetails(status: BalanceStatus)
        fun setData(list: ArrayList<SummeryList>)
    }
}
