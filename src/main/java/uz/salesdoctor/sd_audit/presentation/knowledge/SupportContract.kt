/*
 * Links SupportActivity and its presenter. The View adds listLoaded to the shared sync callbacks,
 * and the Presenter adds loading and logout.
 */
package uz.salesdoctor.sd_audit.presentation.knowledge

import uz.salesdoctor.sd_audit.base.sync.BaseSyncContract
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.pojo.KnowledgeData

interface SupportContract {

    interface View : BaseSyncContract.View {
        fun listLoaded(list: List<KnowledgeData>)
    }

    interface Presenter : BaseSyncContract.Presenter {
        fun loadData(context: SupportActivity, appDataBase: AppDataBase)
        fun logOut()
    }
}
