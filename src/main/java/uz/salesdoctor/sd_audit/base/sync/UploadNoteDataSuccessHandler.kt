/*
 * Handles the reply to a note upload: a success is logged, each NoteData in the list flips to
 * SYNCED, and the list is written back through the presenter's database service.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import com.google.gson.Gson

import io.reactivex.functions.Action

import kotlin.Unit

import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

/**
 * Notes are marked SYNCED only when the server reports success; on a 401 the user is signed out.
 */
internal data class UploadNoteDataSuccessHandler(val context: Context,val list: List<NoteData>, val presenter: BaseSyncPresenter) : (BaseSyncResponse) -> Unit {
    override fun invoke(baseSyncResponse: BaseSyncResponse) {
        if (!baseSyncResponse.success) {
            // Other failures, including a null status, return without any message to the view.
            if (baseSyncResponse.httpStatus == presenter.AUTH_ERROR_CODE) presenter.view.authError(context)
            return
        }
        LogUtils.responseLog(context, "postNoteData", 200, Gson().toJson(baseSyncResponse))
        for (data in list) {
            data.statusEnum=StatusEnum.SYNCED
        }
        // A failed save is swallowed by UploadNoteDataIgnoreError, leaving SYNCED only in memory.
        presenter.dbServiceImpl.updateNoteData(list).subscribe(Action { },UploadNoteDataIgnoreError)
    }

}
