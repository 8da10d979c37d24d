/*
 * Pairs the time-correction screen with its presenter: the View calls loadConfig, and the
 * presenter answers through openMain, error, authError or showCorrectTimeDialog.
 */
package uz.salesdoctor.sd_audit.presentation.timezone

import android.content.Context
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter

interface TimeZoneChangeContract {

    interface Presenter : IBaseNetworkPresenter {

        fun loadConfig(context: Context)

        fun logOut()
    }

    interface View : BaseNetworkMVPView {

        fun showCorrectTimeDialog()

        fun openMain()

        fun error(errorMessage: String?)

        fun authError(context: Context)
    }
}
