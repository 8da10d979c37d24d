/*
 * Pairs the store point map view with a sync presenter that can also log out.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.storepointmap

import uz.salesdoctor.sd_audit.base.sync.BaseSyncContract

interface StorePointMapContract {
    interface View : BaseSyncContract.View
    interface Presenter : BaseSyncContract.Presenter {
        fun logOut()
    }
}
