/*
 * Provides reusable Rx transformers for screens. They move Single and Completable work onto the
 * computation or IO schedulers and deliver results on the Android main thread, register
 * subscriptions in a shared CompositeDisposable, and turn errors into alerts. Implementers supply
 * the composite and the alert methods, and each transformer is applied with compose. Alert calls
 * run on whichever thread delivers the error, so composing errorHandler after a scheduler
 * decorator keeps them on the main thread.
 */
package uz.salesdoctor.sd_audit.ui.base

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

interface RxDecorator {
    val compositeDisposable: CompositeDisposable

    /**
     * Each subscription's Disposable is added to compositeDisposable as soon as it is subscribed,
     * so clearing or disposing the composite cancels every in-flight Single composed with this.
     */
    fun <T> autoDispose(): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            upstream.doOnSubscribe { compositeDisposable.add(it) }
        }

    fun <T> errorHandler(ignoreCodes: List<String> = emptyList()): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            upstream.doOnError { e ->
                if (e is IOException)
                    showNoNetworkAlert()
                else
                    showUnknownError()
            }
        }

    /**
     * subscribeOn chooses the thread for the upstream work, and observeOn then hands success and
     * error to the main thread so subscribers can touch views.
     */
    fun computationCompletableDecorator(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> computationDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun ioCompletableDecorator(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> ioDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //****************************************ERROR*************************************************
    fun showErrorAlert(message: Int)

    fun showErrorAlert(message: String)

    fun showNoNetworkAlert()

    fun showUnknownError()
}
