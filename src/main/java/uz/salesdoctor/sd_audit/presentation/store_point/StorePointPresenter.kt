/*
 * Forwards the database client list to the view each time it emits, and on logout removes the
 * profile that preferenceManager reports as current.
 */
package uz.salesdoctor.sd_audit.presentation.store_point

import androidx.lifecycle.Observer
import uz.salesdoctor.sd_audit.base.sync.BaseSyncPresenter

class StorePointPresenter(override val view: StorePointContract.View) : BaseSyncPresenter(view), StorePointContract.Presenter {

    override fun getClientList(context: StorePointsActivity) {
        // The activity serves as lifecycle owner, so updates stop with it. Null emissions are
        // skipped.
        dbServiceImpl.clientList.observe(context, Observer { list ->
            list?.let {
                view.listLoaded(list)
            }
        })
    }

    override fun logOut() {
        // Throws if no current profile is stored.
        preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
    }


}
