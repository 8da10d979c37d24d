/*
 * Success callback for client types. A successful body is logged with status 200 and its types are
 * stored in preferences. A body with the presenter's auth error code is logged with that code and
 * triggers auth-error. Other failures show the generic syncing error.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseClientType
import uz.salesdoctor.sd_audit.utils.LogUtils

class ClientTypesHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<BaseClientType?, Unit> {
    override fun invoke(it: BaseClientType?) {

        // Comment types are requested first, so the next step starts whatever this response holds,
        // even null.
        presenter.loadCommentTypes(context)

        val response = it

        val _context = context

        if(response != null){
            if (response.success) {
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "getClientType", 200, json)
                // Types are saved only when the list is non-empty, so an empty reply keeps the
                // earlier stored types.
                if (response.types != null && !response.types.isNullOrEmpty()) presenter.preferenceManager.saveClientTypes(
                    response.types
                )
            } else if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                val errorCode = presenter.AUTH_ERROR_CODE
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "getClientType", errorCode, json)
                presenter.view.authError(_context)
            } else {
                presenter.view.error(_context.getString(R.string.error_syncing))
            }
        }
    }
}
