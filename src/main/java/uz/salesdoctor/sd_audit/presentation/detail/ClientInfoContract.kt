/*
 * Declares the presenter and view contract for a client detail screen, as method signatures only.
 * The presenter covers listing, uploading, deleting and choosing main photos, saving the client
 * and updating its avatar. It reports back through the view's toast, error, auth-error and finish
 * callbacks.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Context

import java.io.File

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto

interface ClientInfoContract {
    interface Presenter : IBaseNetworkPresenter {
        fun getClientPhotoList(context: Context, clientId: String)
        /**
         * Unlike most presenter methods, this takes the concrete ClientInfoActivity instead of a
         * plain Context, so callers must hold that activity type.
         */
        fun getProfilePhoto(clientId: String, context: ClientInfoActivity)
        fun updateClientPhoto(id: String, main: String)
        fun setMainPhoto(context: Context, photoId: String, currentClient: Client)
        /**
         * Takes a nullable client and a list position, not a ClientPhoto like setDeletePhoto.
         */
        fun setDeleteNotSyncPhoto(currentClient: Client?, selectedPosition: Int)
        fun setDeletePhoto(context: Context, currentClient: Client, clientPhoto: ClientPhoto)
        fun uploadPhoto(
            context: Context,
            clientId: String,
            file: File,
            currentClient: Client
        )

        /**
         * Like getProfilePhoto, this needs the concrete ClientInfoActivity.
         */
        fun saveClient(context: ClientInfoActivity, client: Client)
        fun updateClientAvatar(clientId: String, photoAvatar: String)
    }

    interface View : BaseNetworkMVPView {
        fun toastMessage(message: String?)
        fun error(errorMessage: String?)
        fun authError(context: Context?)
        fun errorUpdating(errorMessage: String?)
        fun finishActivity()
        fun setCurrentClient(client: Client)
        fun populate(context: Context, client: Client)
        fun setClickListeners()
        fun uploadProfilePhoto()
    }
}
