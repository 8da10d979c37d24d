/*
 * Defines the client list MVP contract: the presenter loads clients and answers the view with
 * either the list or an error message.
 */
package uz.salesdoctor.sd_audit.presentation.clientList

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Client

interface ClientListContract {

    interface Presenter : IBaseNetworkPresenter {
        fun getClientList()
    }

    interface View : BaseNetworkMVPView {
        fun clientListLoaded(list: List<Client>)
        fun errorLoadingClientList(errorMessage: String)
    }

}
