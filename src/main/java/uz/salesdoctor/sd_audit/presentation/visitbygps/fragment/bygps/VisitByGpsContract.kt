/*
 * Groups this screen's view and presenter contracts, each extending only the shared network base
 * interfaces.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.bygps

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter

interface VisitByGpsContract {
    interface View: BaseNetworkMVPView

    interface Presenter: IBaseNetworkPresenter
}
