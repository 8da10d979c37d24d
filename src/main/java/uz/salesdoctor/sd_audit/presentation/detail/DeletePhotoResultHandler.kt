/*
 * Handles the server's reply to a photo delete request when invoked with a Success. On success it
 * logs the response as status 200 and shows a toast. It then removes the local photo record,
 * ignoring local errors. When main equals "1" it clears and saves the client's avatar, and it
 * always reloads the profile photo afterwards. An auth-error status is logged and passed to the
 * view's authError. Any other failure shows a syncing error.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Context
import android.widget.Toast

import com.google.gson.Gson

import io.reactivex.functions.Action

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.pojo.Success
import uz.salesdoctor.sd_audit.utils.LogUtils

class DeletePhotoResultHandler(
    private val context: Context,
    private val presenter: ClientDetailPresenter,
    private val photoId: String,
    private val main: String,
    private val client: Client
) : (Success) -> Unit {
    override fun invoke(success: Success) {
        if (success.success) {
            val status = 200

            val json = Gson().toJson(success)
            LogUtils.responseLog(context, "deleteAvatar", status, json)

            Toast.makeText(
                context,
                context.getText(R.string.photo_deleted),
                Toast.LENGTH_SHORT
            ).show()

            presenter.dbServiceImpl.deleteClientPhoto(photoId).subscribe(
                Action {},
                SetDeletePhotoErrorIgnorer
            )

            if (main == "1") {
                client.photoAvatar = ""
                presenter.updateClient(client)
            }

            // The context must really be a ClientDetailActivity, or this cast throws
            // ClassCastException.
            presenter.getProfilePhoto(client.id, context as ClientDetailActivity)

        } else if (success.httpStatus == Const.AUTH_ERROR_CODE) {
            val status = Const.AUTH_ERROR_CODE

            val json = Gson().toJson(success)
            LogUtils.responseLog(context, "deleteAvatar", status, json)

            presenter.view.authError(context)
        } else
            presenter.view.error(context.getString(R.string.error_syncing))
    }
}
