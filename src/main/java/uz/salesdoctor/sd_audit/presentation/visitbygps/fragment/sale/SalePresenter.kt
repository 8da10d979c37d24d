/*
 * Binds the typed sale view to BaseNetworkPresenter and adds no behaviour of its own.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.sale

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter

class SalePresenter(override val view: SaleContract.View) :
    BaseNetworkPresenter(view), SaleContract.Presenter {
}
