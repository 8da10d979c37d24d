/*
 * Declares the visited-client screen's contract: the presenter offers a client-list load, and the
 * view receives either the loaded clients or an optional error message.
 */
package uz.salesdoctor.sd_audit.presentation.visitedClientList

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Client

interface VisitedClientListContract {
    interface Presenter : IBaseNetworkPresenter {
        fun getClientList()
    }

    interface View : BaseNetworkMVPView {
        fun clientListLoaded(list: List<Client>)
        fun errorLoadingClientList(errorMessage: String?)
    }
}
