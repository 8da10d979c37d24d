/*
 * Builds AlertDialogs through a lambda applied to an AlertDialog.Builder, with chainable Builder
 * helpers and a permission dialog on a custom layout. The alert variants create the builder, make
 * it non-cancelable, run the caller's block and return the dialog unshown; only showAlert and
 * showPermissionDialog call show. Fragment overloads hand off to the host Activity's alert. Button
 * helpers wrap an optional no-argument action and ignore the listener's dialog and which
 * arguments.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import uz.salesdoctor.sd_audit.R

fun Activity.alert(init: AlertDialog.Builder.() -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(this)
    // Set before init runs, so the caller's block can still turn cancelling back on.
    builder.setCancelable(false)
    builder.init()

    return builder.create()
}

fun Activity.alertTransparent(init: AlertDialog.Builder.() -> Unit): AlertDialog {
    // Same flow as alert, but the builder gets the transparent dialog theme.
    val builder = AlertDialog.Builder(this, R.style.AppAlertDialogThemeTransparent)
    builder.setCancelable(false)
    builder.init()

    return builder.create()
}

/**
 * The title defaults to the error string, and init runs after setTitle, so the block can replace
 * it.
 */
fun Activity.showAlert(@StringRes title: Int = R.string.error, init: AlertDialog.Builder.() -> Unit) {
    alert {
        setTitle(title)
        init()
    }.show()
}

/**
 * When the fragment has no activity, no builder is made and null is returned.
 */
fun Fragment.alert(init: AlertDialog.Builder.() -> Unit): AlertDialog? =
        activity?.alert {
            init()
        }

fun android.app.Fragment.alert(init: AlertDialog.Builder.() -> Unit): AlertDialog =
        activity.alert {
            init()
        }

fun AlertDialog.Builder.title(title: String): AlertDialog.Builder {
    setTitle(title)
    return this
}

fun AlertDialog.Builder.title(title: Int): AlertDialog.Builder {
    setTitle(title)
    return this
}

fun AlertDialog.Builder.message(message: String): AlertDialog.Builder {
    setMessage(message)
    return this
}

fun AlertDialog.Builder.message(message: Int): AlertDialog.Builder {
    setMessage(message)
    return this
}

fun AlertDialog.Builder.okButton(ok: String, action: (() -> Unit)? = null): AlertDialog.Builder {
    // With a null action the button only closes the dialog, because AlertDialog buttons dismiss
    // after their listener runs.
    setPositiveButton(ok) { _, _ ->
        action?.invoke()
    }
    return this
}

fun AlertDialog.Builder.okButton(@StringRes ok: Int = android.R.string.ok, action: (() -> Unit)? = null): AlertDialog.Builder {
    setPositiveButton(ok) { _, _ ->
        action?.invoke()
    }
    return this
}

fun AlertDialog.Builder.saveButton(@StringRes ok: Int = R.string.save, action: (() -> Unit)? = null): AlertDialog.Builder {
    // This uses the positive slot too, so a later okButton on the same builder replaces it.
    setPositiveButton(ok) { _, _ ->
        action?.invoke()
    }
    return this
}

fun AlertDialog.Builder.cancelButton(cancel: String, action: (() -> Unit)? = null): AlertDialog.Builder {
    setNegativeButton(cancel) { _, _ ->
        action?.invoke()
    }
    return this
}

fun AlertDialog.Builder.cancelButton(@StringRes cancel: Int = android.R.string.cancel, action: (() -> Unit)? = null): AlertDialog.Builder {
    setNegativeButton(cancel) { _, _ ->
        action?.invoke()
    }
    return this
}

fun AlertDialog.Builder.icon(@DrawableRes icon: Int): AlertDialog.Builder {
    setIcon(icon)
    return this
}

fun AlertDialog.Builder.icon(icon: Drawable): AlertDialog.Builder {
    setIcon(icon)
    return this
}

fun AlertDialog.Builder.iconVector(@DrawableRes icon: Int): AlertDialog.Builder {
    // getDrawableFromVector turns the resource into a Drawable using the builder's context.
    setIcon(getDrawableFromVector(context, icon))
    return this
}

fun AlertDialog.Builder.contentView(view: View): AlertDialog.Builder {
    setView(view)
    return this
}

fun AlertDialog.Builder.contentView(view: Int): AlertDialog.Builder {
    setView(view)
    return this
}


fun Context.showPermissionDialog(
    onDismissListener: () -> Unit = {},
    onClickedAllow: (DialogInterface) -> Unit = { dialog -> dialog.dismiss() },
    onClickedDoNotAllow: (DialogInterface) -> Unit = { dialog -> dialog.dismiss() }
) {
    val view = LayoutInflater.from(this)
        .inflate(R.layout.dialog_permission, null)
    // No setCancelable call here, so back press and outside taps keep the Builder's default
    // behavior.
    val dialog = AlertDialog.Builder(this).run {
        setView(view)
        create()
    }

    // This runs on every dismissal, including the defaults of both click handlers.
    dialog.setOnDismissListener { onDismissListener.invoke() }
    view.findViewById<TextView>(R.id.tv_allow).setOnClickListener {
        // The handler gets the dialog, so it decides whether to close it.
        onClickedAllow.invoke(dialog)
    }
    view.findViewById<TextView>(R.id.tv_dont_allow).setOnClickListener {
        onClickedDoNotAllow.invoke(dialog)
    }

    dialog.show()
}
