/*
 * Reacts to the server's reply to a comment upload: a successful reply marks each uploaded
 * CommentData SYNCED and saves the list through the presenter's database service.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import com.google.gson.Gson

import io.reactivex.functions.Action

import kotlin.Unit

import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

internal data class UploadCommentDataSuccessHandler(val context: Context,val list: List<CommentData>, val presenter: BaseSyncPresenter) : (BaseSyncResponse) -> Unit {
    override fun invoke(baseSyncResponse: BaseSyncResponse) {
        if(baseSyncResponse.success){
            LogUtils.responseLog(context,"postNoteData", 200, Gson().toJson(baseSyncResponse))
            for (data in list) {
                data.statusEnum=StatusEnum.SYNCED
            }
            // The status change lives only in memory until this update completes; its errors go to
            // UploadCommentDataEmptyErrorHandler.
            presenter.dbServiceImpl.updateCommentData(list)
                .subscribe(Action {  },UploadCommentDataEmptyErrorHandler)

        }else{
            // Failed replies with any other status, or none, are dropped without telling the view.
            if(baseSyncResponse.httpStatus!=null&&baseSyncResponse.httpStatus==presenter.AUTH_ERROR_CODE){
                LogUtils.responseLog(context,"postNoteData", presenter.AUTH_ERROR_CODE, Gson().toJson(baseSyncResponse))
                presenter.view.authError(context)
            }
        }
    }

}
