package uz.salesdoctor.sd_audit.presentation.visitedClientList

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl

/**
 * Presenter for the visited-client screen. getView returns the view passed to the constructor.
 */
class VisitedClientListPresenter(private val view: VisitedClientListContract.View) :
    BaseNetworkPresenter(view), VisitedClientListContract.Presenter {
    private val dbServiceImpl = DbServiceImpl()

    override fun getView(): VisitedClientListContract.View {
        return view
    }

    override fun getClientList() {

    }
}
