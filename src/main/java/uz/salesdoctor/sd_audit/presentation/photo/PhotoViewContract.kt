/*
 * Pairs the photo screen with its presenter. The presenter deletes or marks a photo and logs out,
 * while the view reports errors, auth failures and finishing back.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.content.Context

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter

interface PhotoViewContract {

    interface View : BaseNetworkMVPView {

        fun error(errorMessage: String?)

        fun authError(context: Context)

        fun finishActivity()
    }

    interface Presenter : IBaseNetworkPresenter {

        fun setDeletePhoto(context: Context, photoId: String)
        fun setMainPhoto(context: Context, photoId: String)
        fun logOut()
    }
}
