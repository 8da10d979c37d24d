/*
 * Builds and shows a confirmation dialog for deleting one poll or audit result. whichType 0 takes
 * the poll path and any other value takes the audit path; id reaches the matching presenter delete
 * call only when the user confirms.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import androidx.appcompat.app.AlertDialog
import unnamed.cancelButton
import unnamed.okButton
import unnamed.title
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R

class ClientDetailActivityPopulateStatusDialog(
    private val activity: ClientDetailActivity,
    private val whichType: Int,
    private val id: String
) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.title(activity.getString(R.string.are_you_sure_to_delete))
        builder.okButton {

            // The toast is shown before the delete call, so it appears whatever that call's
            // outcome.
            if (whichType == 0) {
                activity.toastSH(activity.getString(R.string.poll_deleted))
                activity.presenter.deletePollResult(id)
            } else {
                activity.toastSH(activity.getString(R.string.audit_deleted))
                activity.presenter.deleteAuditResult(id)
            }
        }
        builder.cancelButton {}
        builder.setCancelable(true)
        builder.show()
    }
}
