/*
 * Pairs the visits screen with its presenter on top of the base sync contract; the view receives
 * today's clients and two counts.
 */
package uz.salesdoctor.sd_audit.presentation.visits

import uz.salesdoctor.sd_audit.base.sync.BaseSyncContract
import uz.salesdoctor.sd_audit.database.Client

interface VisitsContract {
    interface Presenter : BaseSyncContract.Presenter {
        fun statusNumbers(context: VisitsActivity)
    }

    interface View : BaseSyncContract.View {
        fun counts(list: MutableList<Client>, notSync: Int, noSyncPhoto: Int)
    }
}
