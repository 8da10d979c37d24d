/*
 * Handles a successful photo-result load by passing each PhotoResult to the presenter's
 * uploadPhoto and then calling syncTask; an empty list goes straight to syncTask.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import uz.salesdoctor.sd_audit.database.PhotoResult

class UploadPhotoResultSuccess(val presenter: SyncPresenter, val context: Context) : (
    List<PhotoResult>
) -> Unit {

    override fun invoke(result: List<PhotoResult>) {
        if (result.isNotEmpty()) {
            for (photoResult in result) {
                presenter.uploadPhoto(context, photoResult)
            }
            presenter.syncTask(context)
        } else {
            presenter.syncTask(context)
        }
    }
}
