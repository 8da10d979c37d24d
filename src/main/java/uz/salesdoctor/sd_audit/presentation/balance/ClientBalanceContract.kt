/*
 * Defines the two roles of the client balance screen. The presenter requests balances with a
 * Context and can log out, and the view answers with progress, data, empty, error, network or auth
 * states.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.content.Context
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.ClientList

interface ClientBalanceContract {
    interface View : BaseNetworkMVPView {
        fun showDataView()
        fun showProgressBar()
        fun hideProgressBar()
        fun emptyData()
        fun error(error: String)
        fun showNetworkError()
        fun authError(context: Context)
        fun setData(balanceList: ArrayList<ClientList>)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun requestClientBalance(context: Context)
        fun logOut()
    }
}
