package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.bygps

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter

class VisitByGpsPresenter(private val view: VisitByGpsContract.View) :
    BaseNetworkPresenter(view), VisitByGpsContract.Presenter {

    /**
     * Returns the same view passed to the base presenter, typed as this screen's contract.
     */
    override fun getView(): VisitByGpsContract.View {
        return view
    }
}
