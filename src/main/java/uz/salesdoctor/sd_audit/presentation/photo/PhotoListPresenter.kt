/*
 * Connects the photo list screen to the local database. Each request subscribes to a DbServiceImpl
 * stream inside manageDisposable and passes the result to a view callback. Any error sends its
 * localized message to view.errorMessage. After a photo is saved or deleted, getAllPhotos runs
 * again so the view gets a fresh list for that client.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import io.reactivex.functions.Action
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl

class PhotoListPresenter(override val view: PhotoListContract.View) :
        BaseNetworkPresenter(view), PhotoListContract.Presenter {

    private val dbServiceImpl = DbServiceImpl()

    override fun getAllPhotos(clientId: String) {
        manageDisposable {
            dbServiceImpl.getAllPhotosByClientId(clientId).subscribe({ t ->
                view.loadedPhotos(t)
            }) { throwable -> view.errorMessage(throwable.localizedMessage) }
        }
    }

    override fun getClientName(clientId: String) {
        manageDisposable {
            dbServiceImpl.getClientName(clientId).subscribe({ t ->
                view.loadedClientName(t)
            }) { throwable ->
                view.errorMessage(throwable.localizedMessage)
            }
        }
    }

    override fun savePhoto(photoResult: PhotoResult) {
        manageDisposable {
            dbServiceImpl.savePhoto(photoResult).subscribe(Action {
                // photoResult.clientId must be non-null, because the !! throws inside the
                // completion action otherwise.
                getAllPhotos(photoResult.clientId!!)
            }) { throwable -> view.errorMessage(throwable.localizedMessage) }
        }
    }

    override fun setClientId(clientId: String) {
        manageDisposable {
            dbServiceImpl.getClientById(clientId).subscribe({ t ->
                if (t.status == StatusEnum.SAVED) {
                    view.isAvailableAddPhotoButton(true)
                } else {
                    view.isAvailableAddPhotoButton(false)
                }
            }) { throwable -> view.errorMessage(throwable.localizedMessage) }
        }
    }

    override fun deletePhoto(photoResult: PhotoResult) {
        manageDisposable {
            dbServiceImpl.deletePhoto(photoResult).subscribe(Action {
                // The reload is requested before photoDeleted is signalled to the view.
                getAllPhotos(photoResult.clientId!!)
                view.photoDeleted()
            }) { throwable -> view.errorMessage(throwable.localizedMessage) }
        }
    }
}
