/*
 * A ViewManager that carries a context, an owner and a root view; the companion factories choose
 * between AnkoContextImpl, ReusableAnkoContext and DelegatingAnkoContext, passing the
 * setContentView flag through to the first two.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

@AnkoContextDslMarker
interface AnkoContext<out T> : ViewManager {

    val ctx: Context
    val owner: T
    val view: View

    /**
     * Views can be added through this interface but never removed or relaid out; both defaults
     * throw.
     */
    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * The context-only overloads use the context itself as the owner, so T becomes Context.
         */
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> {
            return AnkoContextImpl(ctx, ctx, setContentView)
        }

        fun createReusable(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> {
            return ReusableAnkoContext(ctx, ctx, setContentView)
        }

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> {
            return AnkoContextImpl(ctx, owner, setContentView)
        }

        fun <T> createReusable(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> {
            return ReusableAnkoContext(ctx, owner, setContentView)
        }

        /**
         * Takes no Context argument; only the ViewGroup owner goes to DelegatingAnkoContext.
         */
        fun <T : ViewGroup> createDelegate(owner: T): AnkoContext<T> = DelegatingAnkoContext(owner)
    }
}
