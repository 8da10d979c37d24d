/*
 * Declares the store-point screen contract: the presenter loads clients for a StorePointsActivity
 * and logs out, and the view receives the loaded list.
 */
package uz.salesdoctor.sd_audit.presentation.store_point

import uz.salesdoctor.sd_audit.base.sync.BaseSyncContract
import uz.salesdoctor.sd_audit.pojo.StorePointPojo

interface StorePointContract {

    interface Presenter : BaseSyncContract.Presenter{

        fun getClientList(context: StorePointsActivity)

        fun logOut()

    }

    interface View : BaseSyncContract.View{

        fun listLoaded(list: kotlin.collections.List<StorePointPojo>)

    }

}
