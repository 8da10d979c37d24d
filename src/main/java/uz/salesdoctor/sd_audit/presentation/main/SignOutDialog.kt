/*
 * Configures and shows a sign-out confirmation dialog; its confirm button runs SignOutAction, and
 * cancel gets no action here.
 */
package uz.salesdoctor.sd_audit.presentation.main

import androidx.appcompat.app.AlertDialog
import unnamed.cancelButton
import unnamed.okButton
import unnamed.title
import uz.salesdoctor.sd_audit.R

internal class SignOutDialog(private val activity: MainActivity) : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {
        val signOutString = activity.getString(R.string.signOut)
        val signOutAction = SignOutAction(activity)

        alert.okButton(signOutString, signOutAction)
        alert.title(activity.getString(R.string.sure_about_exit))
        alert.cancelButton(activity.getString(R.string.cancel))
        // show() builds the dialog from the builder's current settings, so buttons and title must
        // be set first.
        alert.show()
    }

}
