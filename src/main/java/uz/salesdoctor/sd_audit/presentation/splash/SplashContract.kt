/*
 * Declares one presenter call that starts the check and three view callbacks, one for each screen
 * the check can lead to.
 */
package uz.salesdoctor.sd_audit.presentation.splash

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter

class SplashContract {
    interface Presenter : IBaseNetworkPresenter {
        fun checkAuth()
    }

    interface View : BaseNetworkMVPView {
        fun chooseActivity()
        fun openSyncScreen()
        fun openAuthScreen()
    }
}
