/*
 * Connects the client detail screen to the local database and the auditor photo API. It loads a
 * client into the view, uploads a JPEG as a client photo, marks a photo as main, and deletes
 * photos either only locally or on the server first. Each network call builds text/plain multipart
 * parts from the stored device token, position id and user id, logs the request, runs on a new
 * thread and handles the answer on the main thread. A success is logged and mirrored into the
 * database, and view.uploadProfilePhoto is then called so the screen redraws. The Client passed in
 * is changed in place before it is written back, so the caller's object and the stored row match.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ResClientPhoto
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils

/**
 * Keeps the view passed in and reports database and network results back through it.
 */
class ClientInfoPresenter(_view: ClientInfoContract.View) :
    BaseNetworkPresenter(_view), ClientInfoContract.Presenter {

    override val view: ClientInfoContract.View = _view
    /**
     * Supplies the device token, position id and user id sent with each request, and the filePath
     * that uploadPhoto clears once the server answers.
     */
    private val preferenceManager: PreferenceManager = PrefStorage.preferenceManager
    /**
     * One shared database helper used by every method except setMainPhoto, which creates its own.
     */
    private val dbServiceImpl = DbServiceImpl()

    /**
     * Reads only the client record, not its photos. When a client is found, the view gets it as
     * the current client first, then populates, wires click listeners and reloads the profile
     * photo, in that order. A null client does nothing, and an error is shown as a toast.
     */
    override fun getClientPhotoList(context: Context, clientId: String) {
        manageDisposable {
            dbServiceImpl.getClientById(clientId)
                .subscribe(
                    {client ->
                        client?.let {
                            view.setCurrentClient(it)
                            view.populate(context, it)
                            view.setClickListeners()
                            view.uploadProfilePhoto()
                        }
                    },
                    {
                        view.toastMessage(it.localizedMessage)
                    }
                )
        }
    }

    /**
     * Does nothing when the file does not exist. Otherwise the file goes as an image/jpeg part
     * next to four text/plain parts. The file is deleted after any server answer or failure, so
     * the caller must not reuse it.
     */
    override fun uploadPhoto(context: Context, clientId: String, file: File, currentClient: Client) {
        if (file.exists()) {
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val deviceToken = preferenceManager.deviceToken.toRequestBody("text/plain".toMediaTypeOrNull())
            val positionId = preferenceManager.positionId.toRequestBody("text/plain".toMediaTypeOrNull())
            val userId = preferenceManager.userId.toRequestBody("text/plain".toMediaTypeOrNull())
            val clientIds = clientId.toRequestBody("text/plain".toMediaTypeOrNull())

            // requestName and requestUrl feed only the LogUtils calls in this method; the Retrofit
            // call does not read them.
            val requestName = "setClientAvatar"
            val requestUrl = "api3/auditor/avatar"
            // This string is only passed to the request log, with the values the RequestBody
            // parts carry.
            val requestBody = "{deviceToken:${preferenceManager.deviceToken}, positionId:${preferenceManager.positionId}, userId:${preferenceManager.userId}, clientIds:$clientId, photoBody:$file}"
            LogUtils.requestLog(context, requestName, requestUrl, requestBody)

            ServiceGenerator.getRetrofit().setClientAvatar(
                deviceToken,
                positionId,
                userId,
                clientIds,
                requestFile
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t ->
                        if (t.success) {
                            val respBodyStr = Gson().toJson(t)
                            LogUtils.responseLog(context, requestName, 200, respBodyStr)
                            // The context must be a ClientInfoActivity here, or this cast throws
                            // on the success path.
                            saveClientPhoto(context as ClientInfoActivity, t.data, currentClient)
                            preferenceManager.filePath = ""
                            // When the server marks the upload as main (main == 1), the in-memory
                            // client and its stored avatar column both get the new id.
                            if (t.data.main == 1){
                                currentClient.photoAvatar = t.data.id
                                updateClientAvatar(currentClient.id, t.data.id)
                            }
                            // Also stores the new id as avatar when the avatar is an empty string.
                            // A null avatar does not match, because null?.isEmpty() is null rather
                            // than true. Example: avatar "" with main 0 gives the new id; avatar
                            // null with main 0 leaves it unchanged.
                            if (currentClient.photoAvatar?.isEmpty() == true){
                                updateClientAvatar(currentClient.id, t.data.id)
                            }
                            view.uploadProfilePhoto()

                        } else if (t.httpStatus == Const.AUTH_ERROR_CODE){
                            val respBodyStr = Gson().toJson(t)
                            LogUtils.responseLog(context, requestName, Const.AUTH_ERROR_CODE, respBodyStr)
                            view.authError(context)
                            preferenceManager.filePath = ""
                        } else {
                            view.error(context.getString(R.string.error_syncing))
                            preferenceManager.filePath = ""
                        }
                        file.delete()
                    },
                    {
                        // The file is deleted before the failure is reported, just as on the
                        // answer path.
                        file.delete()
                        when {
                            // An HTTP 401 response is treated as an auth failure, whatever its
                            // reason phrase. Any other failure goes to view.error.
                            it.isUnauthorized() -> view.authError(context)
                            else -> view.error (it.localizedMessage)
                        }
                    }
                )
        }
    }

    /**
     * Tells the server which photo is main. On success it stores photoId as the client's avatar
     * and writes the whole client back, then shows a saved toast and reloads the photo. Unlike
     * setDeletePhoto, this method does not check the network first.
     */
    override fun setMainPhoto(context: Context, photoId: String, currentClient: Client) {
        val deviceToken = preferenceManager.deviceToken.toRequestBody("text/plain".toMediaTypeOrNull())
        val positionId = preferenceManager.positionId.toRequestBody("text/plain".toMediaTypeOrNull())
        val userId = preferenceManager.userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val photoIds = photoId.toRequestBody("text/plain".toMediaTypeOrNull())

        val requestName = "setMainPhoto"
        val requestUrl = "api3/auditor/setMainAvatar"
        val requestBody = "{deviceToken:${preferenceManager.deviceToken}, positionId:${preferenceManager.positionId}, userId:${preferenceManager.userId}, photoIds:$photoId}"
        LogUtils.requestLog(context, requestName, requestUrl, requestBody)

        ServiceGenerator.getRetrofit().setMainPhoto(
            deviceToken,
            positionId,
            userId,
            photoIds
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    if (t.success) {
                        val respBodyStr = Gson().toJson(t)
                        LogUtils.responseLog(context, requestName, 200, respBodyStr)
                        // A fresh helper is created just for this one update, instead of using the
                        // shared field.
                        val dbService = DbServiceImpl()
                        manageDisposable {
                            // The avatar changes only after the server confirms, so an auth error
                            // or a failed call leaves the local client as it was.
                            currentClient.photoAvatar = photoId
                            dbService.updateClient(currentClient).subscribe({
                                view.toastMessage(context.getString(R.string.successfully_saved))
                                view.uploadProfilePhoto()

                            },{})
                        }
                    } else if (t.httpStatus == Const.AUTH_ERROR_CODE){
                        val respBodyStr = Gson().toJson(t)
                        LogUtils.responseLog(context, requestName, Const.AUTH_ERROR_CODE, respBodyStr)
                        view.authError(context)
                    } else {
                        view.error(context.getString(R.string.error_syncing))
                    }
                },
                {
                    when {
                        it.isUnauthorized() -> view.authError(context)
                        else -> view.error (it.localizedMessage)
                    }
                }
            )
    }

    // Stores the uploaded photo locally and appends it to the client's upload list
    private fun saveClientPhoto(context: ClientInfoActivity, clientPhoto: ResClientPhoto, currentClient: Client) {
        // ClientPhoto stores main as a string, so a numeric main of 1 is stored as "1".
        manageDisposable {
            dbServiceImpl.saveClientPhoto(ClientPhoto(clientPhoto.id, clientPhoto.url, clientPhoto.main.toString(), clientPhoto.clientId))
                .subscribe (
                    {
                        // The photo reload starts before the client row is updated below, so the
                        // view may redraw once here and again after updateClient.
                        getProfilePhoto(clientPhoto.clientId, context)
                        val photos = ArrayList<String>()
                        // With no pending upload ids, the new photo also becomes the avatar.
                        // Otherwise the old ids are copied first, so the new id goes last.
                        // Example: [a, b] plus c gives [a, b, c] with the avatar unchanged; a null
                        // or empty list gives [c] with avatar c.
                        if (currentClient.imageListToUpload.isNullOrEmpty()){
                            currentClient.photoAvatar = clientPhoto.id
                        } else {
                            currentClient.imageListToUpload?.forEach {
                                photos.add(it)
                            }
                        }
                        photos.add(clientPhoto.id)
                        currentClient.imageListToUpload = photos

                        manageDisposable {
                            dbServiceImpl.updateClient(currentClient)
                                .subscribe(
                                    {
                                        view.uploadProfilePhoto()
                                    },
                                    {

                                    })
                        }
                    },
                    {
                    }
                )
        }

    }

     /**
      * Saves the client and then reloads its photos, which ends in view.uploadProfilePhoto. A
      * failed save produces no callback to the view.
      */
     override fun saveClient(context: ClientInfoActivity, client: Client) {
        manageDisposable {
            dbServiceImpl.saveClient(client)
                .subscribe(
                    {
                        getProfilePhoto(client.id, context)
                    },
                    {

                    }
                )
        }
    }

    /**
     * Writes only the avatar column, passing the avatar first and the client id second. Success
     * and failure are both ignored, so callers get no signal either way.
     */
    override fun updateClientAvatar(clientId: String, photoAvatar: String) {
        manageDisposable {
            dbServiceImpl.updateClientData(photoAvatar, clientId)
                .subscribe(
                    {

                    },
                    {

                    }
                )
        }
    }

    /**
     * Writes only the photo's main flag, passing main first and the photo id second. Results and
     * errors are ignored.
     */
    override fun updateClientPhoto(id: String, main: String) {
        manageDisposable {
            dbServiceImpl.updatePhotoData(main, id)
                .subscribe(
                    {

                    },
                    {

                    }
                )
        }
    }

    /**
     * The photo list is fetched but not passed on. Success only tells the view to reload, and
     * failure goes to view.errorUpdating.
     */
    override fun getProfilePhoto(clientId: String, context: ClientInfoActivity) {
        manageDisposable {
            dbServiceImpl.getAllPhotoByClientId(clientId)
                .subscribe(
                    {
                        view.uploadProfilePhoto()
                    },
                    {
                        view.errorUpdating(it.localizedMessage)
                    }
                )
        }
    }

    /**
     * Removes the id at selectedPosition from the client's photos list without calling the server.
     * Nothing happens when the client is null or has no photos, and selectedPosition must lie
     * inside the list.
     */
    override fun setDeleteNotSyncPhoto(currentClient: Client?, selectedPosition: Int){
        val currentPhotos = currentClient?.photos
        var selectedPhotoId: String? = null
        if (currentClient != null && !currentPhotos.isNullOrEmpty()){
            selectedPhotoId = currentPhotos!![selectedPosition]

            val photos = ArrayList<String>()
            // Drops every entry equal to the selected id, so duplicates of it go as well. Example:
            // [a, b, a] with position 0 gives [b].
            for (photo in currentPhotos){
                if (photo != selectedPhotoId){
                    photos.add(photo)
                }
            }

            // This check reads the old list, so it must run before currentClient.photos is
            // replaced. If the removed id was the avatar, the first remaining id takes its place,
            // or an empty string when none remain. Example: avatar b, [a, b], position 1 gives [a]
            // with avatar a.
            if (currentClient.photoAvatar == currentClient.photos!![selectedPosition]){
                currentClient.photoAvatar = if (photos.isNotEmpty()) photos[0] else ""
            }
            currentClient.photos = photos

            // After the write, the client is read back and handed to the view, so the screen shows
            // the stored state rather than the edited object.
            dbServiceImpl.updateClient(currentClient)
                .subscribe(
                    {
                        manageDisposable {
                            dbServiceImpl.getClientById(currentClient.id)
                                .subscribe(
                                    {client ->
                                        view.setCurrentClient(client)
                                        view.uploadProfilePhoto()
                                    },
                                    {
                                        view.toastMessage(it.localizedMessage)
                                    }
                                )
                        }
                    },
                    {

                    }
                )
        }
    }

    /**
     * Deletes on the server first and only then locally. With no network it shows the no-internet
     * message and changes nothing.
     */
    override fun setDeletePhoto(context: Context, currentClient: Client, clientPhoto: ClientPhoto) {
        if (NetworkUtils.isNetworkAvailable(context)){
            val deviceToken = preferenceManager.deviceToken.toRequestBody("text/plain".toMediaTypeOrNull())
            val positionId = preferenceManager.positionId.toRequestBody("text/plain".toMediaTypeOrNull())
            val userId = preferenceManager.userId.toRequestBody("text/plain".toMediaTypeOrNull())
            val photoIds = clientPhoto.id.toRequestBody("text/plain".toMediaTypeOrNull())

            val requestName = "deleteAvatar"
            val requestUrl = "api3/auditor/deleteAvatar"
            val requestBody = "{deviceToken:${preferenceManager.deviceToken}, positionId:${preferenceManager.positionId}, userId:${preferenceManager.userId}, photoIds:${clientPhoto.id}}"
            LogUtils.requestLog(context, requestName, requestUrl, requestBody)

            ServiceGenerator.getRetrofit().deleteAvatar(
                deviceToken,
                positionId,
                userId,
                photoIds
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t ->
                        if (t.success) {
                            val respBodyStr = Gson().toJson(t)
                            LogUtils.responseLog(context, requestName, 200, respBodyStr)
                            // The toast appears as soon as the server confirms, before the local
                            // delete and client update finish.
                            Toast.makeText(context, context.getText(R.string.photo_deleted), Toast.LENGTH_SHORT).show()
                            dbServiceImpl.deleteClientPhoto(clientPhoto.id)
                                .subscribe(
                                    {
                                        val photos = ArrayList<String>()
                                        // Filters the deleted id out of imageListToUpload, not out
                                        // of photos. If that id was the avatar, the first
                                        // remaining id becomes the avatar, or an empty string when
                                        // none are left. Example: [a, b] with avatar a, deleting a
                                        // gives [b] and avatar b.
                                        if (!currentClient.imageListToUpload.isNullOrEmpty()){
                                            currentClient.imageListToUpload?.forEach {
                                                if (clientPhoto.id != it){
                                                    photos.add(it)
                                                }
                                            }
                                        }

                                        if (photos.isNotEmpty()){
                                            if (currentClient.photoAvatar == clientPhoto.id){
                                                currentClient.photoAvatar = photos[0]
                                            }
                                        } else {
                                            if (currentClient.photoAvatar == clientPhoto.id){
                                                currentClient.photoAvatar = ""
                                            }
                                        }
                                        // The filtered list replaces the old one even when it is
                                        // empty, and then the whole client is saved before the
                                        // view reloads.
                                        currentClient.imageListToUpload = photos
                                        dbServiceImpl.updateClient(currentClient)
                                            .subscribe(
                                                {
                                                    view.uploadProfilePhoto()
                                                },
                                                {

                                                }
                                            )
                                    },
                                    {

                                    }
                                )
                        } else if (t.httpStatus == Const.AUTH_ERROR_CODE){
                            val respBodyStr = Gson().toJson(t)
                            LogUtils.responseLog(context, requestName, Const.AUTH_ERROR_CODE, respBodyStr)
                            view.authError(context)
                        } else {
                            view.error(context.getString(R.string.error_syncing))
                        }
                    },
                    {
                        // Transport failures are handled as in uploadPhoto: HTTP 401 leads to
                        // authError, and anything else shows the exception message.
                        when {
                            it.isUnauthorized() -> view.authError(context)
                            else -> view.error (it.localizedMessage)
                        }
                    }
                )
        } else {
            view.showErrorMessage(context.getString(R.string.no_internet))
        }
    }

}
