/*
 * Splits the client edit screen between a presenter, which loads the data, and a view, which the
 * presenter drives through the callbacks below.
 */
package uz.salesdoctor.sd_audit.presentation.edit

import android.content.Context

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Client

interface ClientEditContract {
    interface View: BaseNetworkMVPView {
        fun populate(context: Context)
        fun setClickListeners()
        fun setCurrentClient(client: Client)
        /**
         * Takes nullable text because the presenter forwards an error's localizedMessage.
         */
        fun toastMessage(message: String?)
    }

    interface Presenter: IBaseNetworkPresenter {
        fun getClientPhotoList(context: Context, clientId: String)
    }
}
