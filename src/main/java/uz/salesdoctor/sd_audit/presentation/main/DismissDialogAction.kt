/*
 * Reusable dialog callback that dismisses whichever dialog it is invoked with.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }

}
