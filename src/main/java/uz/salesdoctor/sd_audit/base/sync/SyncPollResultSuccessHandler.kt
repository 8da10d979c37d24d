/*
 * Handles the server reply to the poll-result upload and, on success, moves the sync on to note
 * data. The sent results are marked SYNCED and saved, uploadNoteData runs only after that save
 * completes, and a save error goes to SyncPollResultUploadErrorHandler. A rejected reply shows the
 * auth error when httpStatus equals the presenter's auth code, and otherwise a fixed localized
 * sync error.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class SyncPollResultSuccessHandler(
    private val context: Context,
    private val list: List<ResultPoll>,
    private val presenter: BaseSyncPresenter
) : (BaseSyncResponse) -> Unit {
    override fun invoke(response: BaseSyncResponse) {
        if (response.success) {
            LogUtils.responseLog(context, "postPollResult", 200, Gson().toJson(response))
            for (c in list)
                c.statusEnum = StatusEnum.SYNCED
            presenter.dbServiceImpl.updatePollResult(list).subscribe({
                presenter.uploadNoteData(context)
            }, SyncPollResultUploadErrorHandler(presenter))

        } else {
            if (response.httpStatus != null && response.httpStatus == presenter.AUTH_ERROR_CODE) {
                LogUtils.responseLog(context, "postPollResult", presenter.AUTH_ERROR_CODE, Gson().toJson(response))
                presenter.view.authError(context)
            } else
                presenter.view.errorSyncing(context.getString(R.string.error_syncing))
        }
    }
}
