/*
 * Wraps one-shot Android prompts (a popup menu, an alert and an indefinite Snackbar) as RxJava
 * sources that build and show the prompt only on subscription, so each subscriber gets its own
 * prompt. The positive choice emits once and then completes. Closing a menu or alert any other way
 * emits nothing. The menu and the alert register a disposable that removes the prompt when the
 * subscription is disposed, and RxJava's create emitters also run it after onComplete.
 */
package uz.salesdoctor.sd_audit.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.snackbar.Snackbar
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import unnamed.alert
import unnamed.okButton

@SuppressLint("CheckResult", "InflateParams")
object RxModalScreen {

    fun popupMenu(view: View, @MenuRes menuRes: Int): Observable<MenuItem> {
        return Observable.create { emitter ->
            val menu = PopupMenu(view.context, view)
            menu.inflate(menuRes)

            // Disposing clears the click listener before dismissing, so the menu stops forwarding
            // clicks into a finished stream.
            val dismissListener = Disposables.fromAction {
                menu.setOnMenuItemClickListener(null)
                menu.dismiss()
            }
            emitter.setDisposable(dismissListener)

            // Returning true marks the click as handled. The chosen item is emitted and the stream
            // completes right after.
            menu.setOnMenuItemClickListener {
                emitter.onNext(it)
                emitter.onComplete()
                true
            }
            menu.show()
        }
    }

    /**
     * Emits true only from the ok button, labelled okText. This alert never emits false.
     */
    fun alert(context: Activity,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes okText: Int = android.R.string.ok)
        : Observable<Boolean> {

        return Observable.create { emitter ->
            val alert = context.alert {
                setTitle(title)
                setMessage(message)
                okButton(okText) {
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }

            emitter.setDisposable(Disposables.fromAction {
                alert.dismiss()
            })
            alert.show()
        }
    }

    /**
     * Same flow as the resource overload, but the message is given as a ready String.
     */
    fun alert(context: Activity,
        @StringRes title: Int,
        message: String,
        @StringRes okText: Int = android.R.string.ok)
        : Observable<Boolean> {

        return Observable.create { emitter ->
            val alert = context.alert {
                setTitle(title)
                setMessage(message)
                okButton(okText) {
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }

            emitter.setDisposable(Disposables.fromAction {
                alert.dismiss()
            })
            alert.show()
        }
    }

    fun snackBar(view: View?,
            @StringRes resId: Int,
            @StringRes actionName: Int = android.R.string.ok)
            : Flowable<Boolean> {

        // A null view cannot host a Snackbar, so false is returned at once instead of a prompt.
        return if (view != null) {
            // No disposable is set here, so disposing leaves the indefinite Snackbar shown until
            // its action is tapped or it is swiped away.
            Flowable.create ({ emitter: FlowableEmitter<Boolean> ->
                Snackbar.make(view, resId, Snackbar.LENGTH_INDEFINITE)
                    .apply {
                        setAction(actionName) {
                            emitter.onNext(true)
                            emitter.onComplete()
                        }

                        show()
                    }
            }, BackpressureStrategy.LATEST)
        } else Flowable.just(false)
    }

    fun snackBarForSingle(view: View?,
                    @StringRes resId: Int,
                    @StringRes actionName: Int = android.R.string.ok)
            : Single<Boolean> {

        // Single counterpart of snackBar: the action tap succeeds with true.
        return if (view != null) {
            Single.create { emitter ->
                Snackbar.make(view, resId, Snackbar.LENGTH_INDEFINITE)
                    .apply {
                        setAction(actionName) {
                            emitter.onSuccess(true)
                        }

                        show()
                    }
            }
        } else Single.just(false)
    }
}
