/*
 * Handles the reply to a single photo upload. Success logs it, marks the PhotoResult SYNCED and
 * saves it. A failure with the auth error code logs and routes to the view's auth error; the photo
 * error code shows a server message in the user's UI language; any other or missing status is
 * reported as a sync error.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import com.google.gson.Gson

import io.reactivex.functions.Action

import kotlin.Unit

import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.SetPhotoResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

internal data class UploadPhotoResponseHandler(val context: Context,val result: PhotoResult, val presenter: BaseSyncPresenter) : (SetPhotoResponse) -> Unit {
    override fun invoke(setPhotoResponse: SetPhotoResponse) {
        if(setPhotoResponse.success){
            LogUtils.responseLog(context,"uploadPhoto", 200, Gson().toJson(setPhotoResponse))
            result.statusEnum=StatusEnum.SYNCED
            presenter.dbServiceImpl.updatePhoto(result).subscribe(Action {  },UploadPhotoIgnoreError)
        }else{
            if(setPhotoResponse.httpStatus!=null&&setPhotoResponse.httpStatus==presenter.AUTH_ERROR_CODE){
                LogUtils.responseLog(context,"uploadPhoto", presenter.AUTH_ERROR_CODE, Gson().toJson(setPhotoResponse))
                presenter.view.authError(context)
                return
            }
            // A null status also lands here, so the localized branch needs an exact
            // PHOTO_ERROR_CODE match.
            if(setPhotoResponse.httpStatus==null||setPhotoResponse.httpStatus!=presenter.PHOTO_ERROR_CODE) {
                presenter.view.errorSyncing(setPhotoResponse.message)
            }else {
                // Locale "ru" or "uz" picks that text; any other value falls back to English.
                when (PrefStorage.getPreferenceManager().getUiLocale()!!) {
                    "ru" -> presenter.view.errorMassage(setPhotoResponse.messages.ru)
                    "uz" -> presenter.view.errorMassage(setPhotoResponse.messages.uz)
                    else -> presenter.view.errorMassage(setPhotoResponse.messages.en)
                }
            }
        }
    }

}
