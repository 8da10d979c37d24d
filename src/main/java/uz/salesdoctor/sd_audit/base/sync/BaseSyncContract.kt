/*
 * Sync screen contract. The view reports auth errors, sync success or failure and free-text
 * errors, and can open the time zone screen. The presenter loads the agent list and config and
 * syncs clients and store points, each given a Context.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter

interface BaseSyncContract {

    interface View : BaseNetworkMVPView {
        fun authError(context: Context)
        fun error(errorMessage: String?)
        fun successfullySynced()
        fun errorSyncing(errorMessage: String?)
        fun openTimeZoneActivity()
        fun errorMassage(errorMessage: String)
    }

    interface Presenter : IBaseNetworkPresenter {
         fun loadAgentList(context: Context)
         fun loadConfig(context: Context)
        fun syncClients(context: Context)
        fun syncStorePoint(context: Context)
    }
}
