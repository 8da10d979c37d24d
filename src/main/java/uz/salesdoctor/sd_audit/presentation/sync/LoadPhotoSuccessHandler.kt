/*
 * Handles the photo-option response in the sync chain: on success the body is logged with status
 * 200, the photo options go to the presenter's preference manager, and the client-category request
 * follows. On failure, the presenter's auth code leads to a logged auth error, while any other
 * code shows the generic sync message without logging.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.BaseResponsePhotoOption
import uz.salesdoctor.sd_audit.pojo.PhotoOption
import uz.salesdoctor.sd_audit.utils.LogUtils

class LoadPhotoSuccessHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<BaseResponsePhotoOption<PhotoOption>?, Unit> {
    override fun invoke(baseResponsePhotoOption: BaseResponsePhotoOption<PhotoOption>?) {
        // A null body is ignored, so no later step is requested.
        if (baseResponsePhotoOption != null) {
            if (baseResponsePhotoOption.success) {

                val gson = Gson()
                val jsonString = gson.toJson(baseResponsePhotoOption)
                LogUtils.responseLog(context, "photoList", 200, jsonString)
                presenter.preferenceManager.savePhotoOptions((baseResponsePhotoOption.photos))
                presenter.loadClientCategory(context)

            } else {
                if (baseResponsePhotoOption.httpStatus == presenter.AUTH_ERROR_CODE) {
                    val errorCode = presenter.AUTH_ERROR_CODE
                    val gson = Gson()
                    val jsonString = gson.toJson(baseResponsePhotoOption)
                    LogUtils.responseLog(context, "photoList", errorCode, jsonString)
                    presenter.view.authError(context)
                } else {

                    // Only the auth case is logged; this branch shows a fixed string.
                    presenter.view.error(context.getString(R.string.error_syncing))
                }
            }
        }
    }
}
