/*
 * Small view helpers used across the screens. They show and hide views, with forms Java can call.
 * They inflate a layout without attaching it, turn parts of a TextView's text into clickable
 * links, and start an activity after a lambda fills its intent.
 */
package uz.salesdoctor.sd_audit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import kotlin.reflect.KClass

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Both the extension and this function compile to a static gone(View) in the same class, so the
 * JVM name keeps them apart. Java calls goneFn and visibleFn.
 */
@JvmName("goneFn")
fun gone(view: View) = view.gone()

@JvmName("visibleFn")
fun visible(view: View) = view.visible()

/**
 * Passing false gives the view this group's layout params, but the caller still has to add the
 * view to the group.
 */
fun ViewGroup.inflateView(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

/** Turns each given part of the text into a link that runs its listener. */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannable = SpannableString(text)
    for ((part, listener) in links) {
        // Only the first occurrence of each part becomes a link. A part missing from the text is
        // skipped.
        val start = text.indexOf(part)
        if (start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod, ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * The lambda gets the intent before the start, for example to call putExtra.
 */
fun Context.openActivity(cls: KClass<out Activity>, extras: (Intent) -> Unit = {}) {
    startActivity(Intent(this, cls.java).also(extras))
}
