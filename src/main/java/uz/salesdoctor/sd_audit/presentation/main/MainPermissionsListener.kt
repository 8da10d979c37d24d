/*
 * Dexter listener for a multi-permission request: when every permission is granted it opens the
 * image picker options, and when any is permanently denied it shows the settings dialog.
 */
package uz.salesdoctor.sd_audit.presentation.main

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class MainPermissionsListener(
    private val activity: MainActivity
): MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.showImagePickerOptions()
        }

        if (report.isAnyPermissionPermanentlyDenied) {
            activity.showSettingDialog()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continues the request without showing any rationale to the user.
        token.continuePermissionRequest()
    }

}
