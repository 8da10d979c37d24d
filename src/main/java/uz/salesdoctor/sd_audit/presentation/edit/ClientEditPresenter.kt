/*
 * Loads one client record by id from the local database and pushes it to the edit view. It then
 * asks the view to populate itself and set up its click listeners.
 */
package uz.salesdoctor.sd_audit.presentation.edit

import android.content.Context

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager

class ClientEditPresenter constructor(override val view: ClientEditContract.View) :
    BaseNetworkPresenter(view), ClientEditContract.Presenter {

    private val preferenceManager: PreferenceManager = PrefStorage.getPreferenceManager()
    private val dbServiceImpl: DbServiceImpl = DbServiceImpl()

    override fun getClientPhotoList(context: Context, clientId: String) {
        manageDisposable {
            // Only getClientById is queried. setCurrentClient runs before populate and
            // setClickListeners so that both see the loaded client. On failure the error message
            // is shown as a toast, and none of the three view calls happen.
            dbServiceImpl.getClientById(clientId).subscribe({
                view.setCurrentClient(it)

                view.populate(context)
                view.setClickListeners()
            }, {
                view.toastMessage(it.localizedMessage)
            })
        }
    }
}
