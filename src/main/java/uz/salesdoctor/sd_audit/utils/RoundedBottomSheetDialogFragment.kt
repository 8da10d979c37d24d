package uz.salesdoctor.sd_audit.utils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.salesdoctor.sd_audit.R

/**
 * A bottom sheet with rounded top corners: the app's bottom-sheet dialogs extend it.
 */
open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
