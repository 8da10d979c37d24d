/*
 * Hides or toggles the soft keyboard through InputMethodManager and inflates layouts
 * asynchronously; the keyboard helpers need a view already attached to a window, since its token
 * selects the window.
 */
package uz.salesdoctor.sd_audit.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

fun AppCompatActivity.hideKeyboard(view: View){
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun AppCompatActivity.toggleKeyboard(view: View){
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInputFromWindow(view.applicationWindowToken, InputMethodManager.SHOW_FORCED,0)
}

fun Activity.loadAsync(@LayoutRes res: Int, target: ViewGroup? = null, action: (View) -> Unit){
    // Inflation runs off the main thread and the callback runs on it; a non-null target receives
    // the view before action sees it.
    AsyncLayoutInflater(this).inflate(res, target){ view, _, group ->
        group?.addView(view)
        action(view)
    }
}
