/*
 * Binds the typed plan-visit view to BaseNetworkPresenter and adds no behaviour of its own.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.bygps

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter

class VisitByGpsPresenter(override val view: VisitByGpsContract.View) :
    BaseNetworkPresenter(view), VisitByGpsContract.Presenter {
}
