package uz.salesdoctor.sd_audit.presentation.visitedClientList

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl

/**
 * Presenter for the visited-client screen. view is the view passed to the constructor.
 */
class VisitedClientListPresenter(override val view: VisitedClientListContract.View) :
    BaseNetworkPresenter(view), VisitedClientListContract.Presenter {
    private val dbServiceImpl = DbServiceImpl()

    override fun getClientList() {

    }
}
