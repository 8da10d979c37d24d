/*
 * Small Kotlin helpers over Android context and activity calls: short and long toasts, keyboard
 * hiding, layout inflation, a date picker, debug logging and color or drawable lookup. Several
 * extensions have a top-level twin that takes the receiver as its first argument and carries an Fn
 * suffix on the JVM.
 */
package unnamed

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date

/**
 * isLogsEnabled returns true in every case, so callers that check it always log.
 */
object CommonExt {
    /** Stack traces of handled errors go to the log. */
    fun isLogsEnabled(): Boolean = true
}

fun Context.toastSH(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

/**
 * An extension compiles to a static method whose first parameter is the receiver, so this twin
 * would have the same JVM signature as Context.toastSH; the Fn name keeps the two apart.
 */
@JvmName("toastSHFn")
fun toastSH(context: Context, msg: String?) = context.toastSH(msg)

fun Context.toastLN(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

fun Activity.hideKeyBoard() {
    // Falls back to the window's decor view when nothing has focus, so a window token is still at
    // hand.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyBoardFn")
fun hideKeyBoard(activity: Activity) = activity.hideKeyBoard()

fun Context.inflate(@LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(this).inflate(layout, root, attachToRoot)

@JvmName("inflateFn")
fun inflate(context: Context, @LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    context.inflate(layout, root, attachToRoot)

/** A date picker on the given date, or today; onDate gets the picked day. */
fun Context.showDatePicker(onDate: (Date) -> Unit, @StyleRes style: Int, calendar: Calendar? = null) {
    val c = calendar ?: Calendar.getInstance()
    // Both Calendar and the dialog count months from 0, so picking 5 March passes month 2; set
    // only changes the date fields, so the returned Date keeps the current clock time.
    DatePickerDialog(this, style, { _, year, month, day ->
        onDate(Calendar.getInstance().apply { set(year, month, day) }.time)
    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
}

@JvmName("showDatePickerFn")
fun showDatePicker(context: Context, onDate: (Date) -> Unit, @StyleRes style: Int, calendar: Calendar) =
    context.showDatePicker(onDate, style, calendar)

fun String.logd() {
    Log.d("SD_AUDIT", this)
}

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun getDrawableFromVector(context: Context, @DrawableRes icon: Int): Drawable? =
    AppCompatResources.getDrawable(context, icon)
