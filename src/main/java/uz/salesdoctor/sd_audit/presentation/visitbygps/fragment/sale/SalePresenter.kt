package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.sale

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter

class SalePresenter(private val view: SaleContract.View) :
    BaseNetworkPresenter(view), SaleContract.Presenter {

    /**
     * Returns the same view passed to the base presenter, typed as this screen's contract.
     */
    override fun getView(): SaleContract.View {
        return view
    }
}
