package uz.salesdoctor.sd_audit.base

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable

/**
 * The presenter side of a screen that makes requests: transformers that tie a request to the
 * view's progress, retry prompts and error messages.
 */
interface IBaseNetworkPresenter {
    fun <T : Any> createRequestTransformer(): FlowableTransformer<T, T>
    fun <T : Any> createRequestObservableTransformer(requestId: Int?): ObservableTransformer<T, T>
    fun <T : Any> createRequestTransformerSingle(requestId: Int?): SingleTransformer<T, T>
    fun <T : Any> createRequestTransformerNoProgressSingle(requestId: Int?): SingleTransformer<T, T>
    fun onError(throwable: Throwable)
    fun onDisposeView()
    fun manageDisposable(manageWith: () -> Disposable)
}
