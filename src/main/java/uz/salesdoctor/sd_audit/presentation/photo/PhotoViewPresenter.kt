/*
 * Sends two photo actions to the server: marking a photo as the main one, and deleting it. Each
 * request is built from plain-text bodies holding the stored device token, position id and user id
 * plus the photo id. Each request is logged, then run on a new thread, and its result is handled
 * on the main thread. There, a success flag, an auth-error status in the response body, or a
 * failed call decides which view callback runs. A successful delete also starts removing the local
 * client photo record and closes the screen.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.content.Context
import android.widget.Toast

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.utils.LogUtils

class PhotoViewPresenter(override val view: PhotoViewContract.View) :
        BaseNetworkPresenter(view), PhotoViewContract.Presenter {

    /**
     * Only the preference manager is captured here; token and ids are read from it on each call,
     * so a profile change takes effect on the next request.
     */
    private val preferenceManager = PrefStorage.getPreferenceManager()
    val dbServiceImpl = DbServiceImpl()

    override fun setMainPhoto(context: Context, photoId: String) {
        // Every field is sent as its own text/plain request body; the order of the four bodies
        // must match the parameter order of the Retrofit method.
        val deviceId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.deviceToken)
        val centreId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.positionId)
        val userId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.userId)

        Toast.makeText(context, photoId, Toast.LENGTH_SHORT).show()
        val photoIds = RequestBody.create("text/plain".toMediaTypeOrNull(), photoId)

        LogUtils.requestLog(context, "setMainPhoto", "api3/auditor/setMainAvatar", "{deviceToken:${preferenceManager.deviceToken}, positionId:${preferenceManager.positionId}, userId:${preferenceManager.userId}, photoIds:$photoId}")
        // The request runs on a fresh thread, while observeOn moves the result back to the UI
        // thread, which Toast and the view callbacks need.
        ServiceGenerator
                .getRetrofit()
                .setMainPhoto(deviceId, centreId, userId, photoIds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response can arrive normally yet carry success=false; the status inside
                    // the body then separates an auth failure from any other failed sync.
                    if (it.success) {
                        LogUtils.responseLog(context, "setMainPhoto", 200, Gson().toJson(it))
                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    } else if (it.httpStatus == Const.AUTH_ERROR_CODE) {
                        LogUtils.responseLog(context, "setMainPhoto", Const.AUTH_ERROR_CODE, Gson().toJson(it))
                        view.authError(context)
                    } else {
                        view.error(context.getString(R.string.error_syncing))
                    }
                }, {
                    // Non-2xx responses arrive here. A 401 is recognised by its HTTP status code,
                    // and any other failure shows as a generic error.
                    if (it.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.error(it.localizedMessage)
                    }
                })
    }

    /**
     * Follows the same request and response handling as setMainPhoto, but calls the avatar-delete
     * endpoint and cleans up locally on success.
     */
    override fun setDeletePhoto(context: Context, photoId: String) {
        val deviceId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.deviceToken)
        val centreId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.positionId)
        val userId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.userId)
        val photoIds = RequestBody.create("text/plain".toMediaTypeOrNull(), photoId)
        LogUtils.requestLog(context, "deleteAvatar", "api3/auditor/deleteAvatar", "{deviceToken:${preferenceManager.deviceToken}, positionId:${preferenceManager.positionId}, userId:${preferenceManager.userId}, photoIds:$photoId}")
        ServiceGenerator
                .getRetrofit()
                .deleteAvatar(deviceId, centreId, userId, photoIds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.success) {
                        LogUtils.responseLog(context, "deleteAvatar", 200, Gson().toJson(it))
                        Toast.makeText(context, context.getText(R.string.photo_deleted), Toast.LENGTH_SHORT).show()

                        // Neither the result nor any error of the local delete is observed, and
                        // finishActivity below runs without waiting for it to complete.
                        dbServiceImpl.deleteClientPhoto(photoId).subscribe({}, {})

                        view.finishActivity()

                    } else if (it.httpStatus == Const.AUTH_ERROR_CODE) {
                        LogUtils.responseLog(context, "deleteAvatar", Const.AUTH_ERROR_CODE, Gson().toJson(it))
                        view.authError(context)
                    } else {
                        view.error(context.getString(R.string.error_syncing))
                    }
                }, {
                    if (it.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.error(it.localizedMessage)
                    }
                })
    }

    override fun logOut() {
        // The !! throws a NullPointerException when no current profile is stored.
        preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
    }
}
