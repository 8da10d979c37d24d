/*
 * Three ways of receiving a view built in code. AnkoContextImpl keeps one view and, when asked,
 * makes it the content of the Activity found behind its context. ReusableAnkoContext lets a later
 * view replace the stored one. DelegatingAnkoContext adds each view directly to its owner
 * ViewGroup.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.anko

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup

/**
 * Holds the single view added to it; with setContentView it also becomes the activity's content.
 */
open class AnkoContextImpl<T>(
        override val ctx: Context,
        override val owner: T,
        private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    /**
     * Layout params are ignored here, and a null view is skipped without touching the stored one.
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) {
            alreadyHasView()
        }
        this.myView = view
        if (setContentView) {
            doAddView(ctx, view)
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is reached, so a wrapped context
     * still finds its activity. A chain ending in any other context throws.
     */
    private fun doAddView(context: Context, view: View) {
        when (context) {
            is Activity -> context.setContentView(view)
            is ContextWrapper -> doAddView(context.baseContext, view)
            else -> throw IllegalStateException("Context is not an Activity, can't set content view")
        }
    }

    protected open fun alreadyHasView(): Unit = throw IllegalStateException("View is already set: $myView")
}

/**
 * Like AnkoContextImpl, but a second view replaces the first instead of failing.
 */
internal class ReusableAnkoContext<T>(
        ctx: Context,
        owner: T,
        setContentView: Boolean
) : AnkoContextImpl<T>(ctx, owner, setContentView) {
    override fun alreadyHasView() {}
}

/**
 * Adds views straight to the owning ViewGroup.
 */
internal class DelegatingAnkoContext<T : ViewGroup>(override val owner: T) : AnkoContext<T> {
    override val ctx: Context = owner.context
    override val view: View = owner

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        // Without params, the ViewGroup's own addView applies its default layout parameters.
        if (params == null) {
            owner.addView(view)
        } else {
            owner.addView(view, params)
        }
    }
}
