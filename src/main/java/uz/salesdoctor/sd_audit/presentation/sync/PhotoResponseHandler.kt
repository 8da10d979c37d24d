/*
 * Handles the server reply to a single photo upload and keeps the local file that was sent.
 * Success logs the reply and deletes that file, so a photo is removed only after the server
 * accepts it. An auth status opens authError, and a status equal to PHOTO_ERROR_CODE shows the
 * server's own message. Any other reply shows a generic sync error. No branch here starts another
 * sync step.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import java.io.File
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.SetPhotoResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class PhotoResponseHandler(
    private val context: Context,
    private val file: File,
    private val presenter: SyncPresenter
) : (SetPhotoResponse) -> Unit {

    override fun invoke(setPhotoResponse: SetPhotoResponse) {
        if (setPhotoResponse.success) {
            val jsonClients = Gson().toJson(setPhotoResponse)
            LogUtils.responseLog(context, "uploadPhoto", 200, jsonClients)
            file.delete()
        } else if (setPhotoResponse.httpStatus != null &&
            setPhotoResponse.httpStatus == presenter.AUTH_ERROR_CODE
        ) {
            val jsonClients = Gson().toJson(setPhotoResponse)
            LogUtils.responseLog(
                context, "uploadPhoto",
                presenter.AUTH_ERROR_CODE, jsonClients
            )
            presenter.view.authError(context)
        } else if (setPhotoResponse.httpStatus != null &&
            setPhotoResponse.httpStatus == presenter.PHOTO_ERROR_CODE
        ) {
            val locale = PrefStorage.preferenceManager.getUiLocale()!!
            // Picks the translation by UI locale; any locale other than "ru" or "uz" falls back to
            // the English message.
            when (locale) {
                "ru" -> presenter.view.errorMassage(setPhotoResponse.messages.ru)
                "uz" -> presenter.view.errorMassage(setPhotoResponse.messages.uz)
                else -> presenter.view.errorMassage(setPhotoResponse.messages.en)
            }
        } else
            presenter.view.error(context.getString(R.string.error_syncing))
    }
}
