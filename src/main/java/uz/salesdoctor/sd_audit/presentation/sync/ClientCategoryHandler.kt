/*
 * Success callback for client categories. A successful body is logged and its categories are saved
 * to preferences. A body carrying the presenter's auth error code is logged with that code and
 * sent to auth-error. Any other failure shows the generic syncing error.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseClientCategory
import uz.salesdoctor.sd_audit.utils.LogUtils

class ClientCategoryHandler(private val presenter: SyncPresenter, private val context: Context) : Function1<BaseClientCategory?, Unit> {
    override fun invoke(it: BaseClientCategory?) {

        // Client types are requested before the response is examined, so the sync chain goes on
        // even when this body is null, failed or an auth error.
        presenter.loadClientTypes(context)

        val response = it

        val _context = context

        if (response != null) {
            if (response.success) {
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "clientCategoryList", 200, json)
                // A null or empty category list leaves the stored categories as they were.
                if (response.categories != null && !response.categories.isNullOrEmpty()) presenter.preferenceManager.saveClientCategory(
                    response.categories
                )
            } else if (response.httpStatus == presenter.AUTH_ERROR_CODE) {
                val errorCode = presenter.AUTH_ERROR_CODE
                val gson = Gson()
                val json = gson.toJson(response)
                LogUtils.responseLog(_context, "clientCategoryList", errorCode, json)
                presenter.view.authError(_context)
            } else {
                presenter.view.error(_context.getString(R.string.error_syncing))
            }
        }
    }
}
