/*
 * Connects the client list view to the shared network presenter base by passing it the view.
 */
package uz.salesdoctor.sd_audit.presentation.clientList

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter

class ClientListPresenter(override val view: ClientListContract.View) : BaseNetworkPresenter(view), ClientListContract.Presenter {

    override fun getClientList() {
    }
}
