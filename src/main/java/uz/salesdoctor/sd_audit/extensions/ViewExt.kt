/*
 * Kotlin extensions for everyday view work: visibility toggles, scale-in and scale-out animations,
 * dp margins, and locking input views. They also cover recursive enabling of view trees, TextView
 * helpers and Rx retry prompts shown over a view.
 */
package uz.salesdoctor.sd_audit.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import io.reactivex.Flowable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.utils.RxModalScreen

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.isNotVisible(): Boolean = visibility != View.VISIBLE

infix fun View.showHide(show: Boolean) = if (show) show() else hide()

fun View.showAnimWithScale() {
    show()
    // Meant to follow hideAnimWithScale; the view grows from whatever scale it has back to full
    // size.
    animate().scaleX(1f).scaleY(1f).start()
}

fun View.hideAnimWithScale() {
    // GONE is applied only when the shrink ends, and the scale stays at 0. A plain show afterwards
    // leaves the view shrunk, so showAnimWithScale brings it back.
    animate().scaleX(0f).scaleY(0f).withEndAction { hide() }.start()
}

/** Margins in dp; the view must sit in a layout with margin parameters. */
fun View.margin(left: Float = 0f, top: Float = 0f, right: Float = 0f, bottom: Float = 0f) {
    // Converts dp to pixels and truncates, e.g. 8 dp at density 2.0 gives 16 px. Without
    // MarginLayoutParams, nothing changes.
    val density = resources.displayMetrics.density
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())
        layoutParams = it
    }
}

/** Read-only for text fields and spinners: no focus, no edits, no clicks. */
fun View.lock() = setLocked(true)

fun View.unlock() = setLocked(false)

private fun View.setLocked(locked: Boolean) {
    // EditText is checked before TextView because it is one. An EditText stays enabled and only
    // loses focusability and the cursor.
    when (this) {
        is EditText -> {
            isFocusable = !locked
            isFocusableInTouchMode = !locked
            isCursorVisible = !locked
        }
        is Spinner, is TextView -> isEnabled = !locked
    }
    isClickable = !locked
}

operator fun ViewGroup.get(index: Int): View = getChildAt(index)

/**
 * Recurses through nested groups but leaves the group itself enabled.
 */
fun ViewGroup.lockAllChildren(): Unit = children.forEach { it.isEnabled = false; (it as? ViewGroup)?.lockAllChildren() }

fun ViewGroup.unlockAllChildren(): Unit = children.forEach { it.isEnabled = true; (it as? ViewGroup)?.unlockAllChildren() }

fun TextView.stringText(): String = text.toString()

fun TextView.clearText() = setText("")

fun TextView.isNotEmpty(): Boolean = text.isNotEmpty()

/** A retry prompt on the view: emits true when the user taps Retry, false at once with no view. */
fun createRetryNetObs(view: View?): Flowable<Boolean> =
    RxModalScreen.snackBar(view, R.string.error_connection_fail, R.string.alert_action_retry)

fun createRetryNetSingle(view: View?): Single<Boolean> =
    RxModalScreen.snackBarForSingle(view, R.string.error_connection_fail, R.string.alert_action_retry)
