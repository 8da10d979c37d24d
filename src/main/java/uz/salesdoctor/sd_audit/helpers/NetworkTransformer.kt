/*
 * Builds RxJava transformers that resubscribe to a source when it fails with a RetrofitException
 * of kind NETWORK, and pass every other error straight downstream. Three variants consult a
 * caller-given Boolean source after each network error. A true value triggers a resubscription,
 * while a false value ends the stream with that network error. The fourth variant uses whatever
 * RxModalScreen.snackBar returns as its retry signal, passing it connection-failure and retry
 * string resources.
 */
package uz.salesdoctor.sd_audit.helpers

import android.view.View
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.utils.RxModalScreen

object NetworkTransformer {

    fun <T> composeOnConnectionError(booleanSelector: Single<Boolean>, doOnRetry: (() -> Unit)? = null): SingleTransformer<T, T> {
        return SingleTransformer<T, T> { single ->
            val bool: Flowable<Boolean> = booleanSelector.toFlowable()
            single.retryWhen { errorEmitter ->
                errorEmitter.flatMap {
                    if (it is RetrofitException && it.kind == RetrofitException.Kind.NETWORK) {
                        // The selector is subscribed anew for every network error, so it is
                        // consulted again on each failure.
                        bool.flatMap { b ->
                            if (b) {
                                // Runs before the true value reaches retryWhen, so it happens
                                // ahead of the new subscription.
                                doOnRetry?.invoke()
                                Flowable.just(b)
                            } else {
                                // False passes the error on, so the Single ends with it.
                                Flowable.error<Boolean>(it)
                            }
                        }
                    } else {
                        // Any other error, including other RetrofitException kinds, ends the
                        // Single at once.
                        Flowable.error(it)
                    }
                }
            }
        }
    }

    /**
     * Same retry rule for Flowable sources, with no retry callback; each true the Boolean Flowable
     * emits causes one resubscription.
     */
    fun <T> composeOnConnectionError(observableBoolean: Flowable<Boolean>): FlowableTransformer<T, T> {
        return FlowableTransformer<T, T> { observable ->
            observable.retryWhen { errorObservable ->
                errorObservable.flatMap {
                    if (it is RetrofitException && it.kind == RetrofitException.Kind.NETWORK) {
                        observableBoolean.flatMap { b ->
                            if (b) {
                                Flowable.just(b)
                            } else {
                                Flowable.error<Boolean>(it)
                            }
                        }
                    } else {
                        Flowable.error(it)
                    }
                }
            }
        }
    }

    /**
     * Observable counterpart of the Flowable variant above, with the same retry and error
     * handling.
     */
    fun <T> composeOnConnectionError(observableBoolean: Observable<Boolean>): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { observable ->
            observable.retryWhen { errorObservable ->
                errorObservable.flatMap {
                    if (it is RetrofitException && it.kind == RetrofitException.Kind.NETWORK) {
                        observableBoolean.flatMap { b ->
                            if (b) {
                                Observable.just(b)
                            } else {
                                Observable.error<Boolean>(it)
                            }
                        }
                    } else {
                        Observable.error(it)
                    }
                }
            }
        }
    }

    fun <T> composeOnConnectionError(snackbarView: View): FlowableTransformer<T, T> {
        return FlowableTransformer<T, T> { observable ->
            observable.retryWhen { errorObservable ->
                errorObservable.flatMap {
                    if (it is RetrofitException && it.kind == RetrofitException.Kind.NETWORK) {
                        // Each item the returned publisher emits resubscribes the source; an error
                        // it emits ends the stream.
                        RxModalScreen.snackBar(snackbarView, R.string.error_connection_fail, R.string.alert_action_retry)
                    } else {
                        Flowable.error(it)
                    }
                }
            }
        }
    }
}
