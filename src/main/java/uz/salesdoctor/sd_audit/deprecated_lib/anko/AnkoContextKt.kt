/*
 * Entry points that build an AnkoContext, run the caller's builder lambda on it and return that
 * context; only setContentView returns the created view instead.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.anko

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View

fun Context.UI(setContentView: Boolean, init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> {
    val ui = AnkoContext.create(this, setContentView)
    ui.init()
    return ui
}

/**
 * Same as the overload above, with setContentView fixed to false.
 */
fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> {
    val ui = AnkoContext.create(this, false)
    ui.init()
    return ui
}

@Suppress("DEPRECATION")
@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> {
    // The fragment's activity is the context and the fragment itself is the owner.
    val ui = AnkoContext.create(activity, this, false)
    ui.init()
    return ui
}

/**
 * Builds with setContentView true and the activity as both context and owner.
 */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
        AnkoContextImpl(activity, activity, true).let { createView(it) }
