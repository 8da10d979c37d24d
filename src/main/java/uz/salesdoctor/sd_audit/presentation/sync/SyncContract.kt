/*
 * Defines the sync screen's callbacks, through which the presenter reports stage progress, errors
 * and authentication failure. It also declares the presenter's separate load and upload steps for
 * config, clients, audit, poll and photo data, each taking a Context.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter

interface SyncContract {
    interface View : BaseNetworkMVPView {
        fun syncStage(syncStage: SyncActivity.SyncStage)
        fun error(errorMessage: String?)
        fun authError(context: Context)
        fun errorMassage(errorMessage: String)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun logOut()
        fun loadConfig(context: Context)
        fun loadClients(context: Context)
        fun loadAudit(context: Context)
        fun loadPoll(context: Context)
        fun loadPhoto(context: Context)
        fun uploadAuditResult(context: Context)
        fun uploadPollResult(context: Context)
        fun uploadPhotoResult(context: Context)
    }
}
