/*
 * Extends RxDecorator with transformers that show a progress indicator while a Single or
 * Completable runs, and optionally hide the screen content meanwhile.
 */
package uz.salesdoctor.sd_audit.ui.base

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer

interface RxProgressDecorator : RxDecorator {
    fun showProgress()

    fun hideProgress()

    fun progressCompletableDecorator(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream.doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
    }

    fun <T> progressDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
    }

    /**
     * These no-op defaults mean only screens that hide content need to override them.
     */
    fun hideContent() {}

    fun showContent() {}

    fun <T> progressContentDecorator(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnSubscribe {
                    // Content is hidden before the spinner appears and is shown again only after
                    // the spinner is hidden.
                    hideContent()
                    showProgress()
                }
                .doAfterTerminate {
                    hideProgress()
                    showContent()
                }
    }
}
