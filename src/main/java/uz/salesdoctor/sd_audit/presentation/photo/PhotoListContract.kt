/*
 * Defines how the client photo screen and its presenter talk. The presenter loads, saves and
 * deletes PhotoResult records and fetches the client name for a client id. It reports back through
 * the view callbacks, including errors and whether adding photos is allowed.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.PhotoResult

interface PhotoListContract {
    interface View : BaseNetworkMVPView {
        fun loadedPhotos(photoResult: List<PhotoResult>)
        fun loadedClientName(name: String?)
        fun photoDeleted()
        fun errorMessage(error: String?)
        fun isAvailableAddPhotoButton(value: Boolean)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun setClientId(clientId: String)
        fun savePhoto(photoResult: PhotoResult)
        fun getClientName(clientId: String)
        fun deletePhoto(photoResult: PhotoResult)
        fun getAllPhotos(clientId: String)
    }
}
