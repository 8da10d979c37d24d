/*
 * Base dialog fragment with helpers that make the dialog full width and let its content decide its
 * height.
 */
package uz.salesdoctor.sd_audit.base

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

abstract class BaseFragmentDialog : DialogFragment() {

    /**
     * Only takes effect once the dialog and its window exist; before that, the safe calls make it
     * do nothing.
     */
    protected fun adjustDialogSize() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Sets every ancestor's height to wrap_content up to the first non-View parent.
    protected fun forceHeightWrapContent(v: View) {
        var view: View = v
        do {
            val p = view.parent ?: break
            try {
                view = p as View
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } catch (e: ClassCastException) {
                // The cast fails at the first parent that is not a View, which ends the walk
                // there.
                break
            }
        } while (view.parent != null)
        // One layout request on the topmost View reached is enough for the changed heights below
        // it to be measured again.
        view.requestLayout()
    }

}
