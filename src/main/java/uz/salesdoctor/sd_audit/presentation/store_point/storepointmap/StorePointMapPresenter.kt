/*
 * Logs out of the store point map by removing the current profile from preferences, and the !!
 * throws if no profile is current.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.storepointmap

import uz.salesdoctor.sd_audit.base.sync.BaseSyncPresenter

class StorePointMapPresenter(override val view: StorePointMapContract.View) : BaseSyncPresenter(view), StorePointMapContract.Presenter {
    override fun logOut() {
        preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
    }
}
