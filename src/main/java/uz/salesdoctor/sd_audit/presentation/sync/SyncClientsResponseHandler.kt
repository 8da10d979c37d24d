/*
 * Handles the server's reply to a client upload. On success it marks the uploaded clients as
 * synced, stores them and then starts the photo upload through the presenter. On failure it shows
 * either the auth error or a generic sync error.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

class SyncClientsResponseHandler(
        private val context: Context,
        private val list: List<Client>,
        private val presenter: SyncPresenter
) : (BaseSyncResponse) -> Unit {

    override fun invoke(response: BaseSyncResponse) {
        if (response.success) {
            // The status logged here is always 200, not one read from the response.
            LogUtils.responseLog(
                context,
                "postClients",
                200,
                Gson().toJson(response)
            )
            // Status changes on the in-memory list before it is written back. uploadPhotoResult is
            // called from the success callback, once the list is stored.
            for (c in list)
                c.status = StatusEnum.SYNCED
            presenter.dbServiceImpl.updateClientList(list)
                .subscribe({
                    Log.d("client","updated")
                    presenter.uploadPhotoResult(context)
                }, {
                    Log.e("client", "update failed", it)
                    // A failed local update shows the same message as a failed server response,
                    // and the photo upload is not started.
                    presenter.view.error(context.getString(R.string.error_syncing))
                })
        } else {
            // Only an httpStatus equal to presenter.AUTH_ERROR_CODE takes the auth path; a missing
            // status counts as a plain sync failure.
            if (response.httpStatus == null || response.httpStatus != presenter.AUTH_ERROR_CODE) {
                presenter.view.error(context.getString(R.string.error_syncing))
            } else {
                LogUtils.responseLog(
                    context,
                    "postClients",
                    presenter.AUTH_ERROR_CODE,
                    Gson().toJson(response)
                )
                presenter.view.authError(context)
            }
        }
    }
}
