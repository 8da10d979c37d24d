/*
 * Decorates RxJava network streams for a presenter bound to one view. Each transformer passes the
 * stream through the mainThread extension and through retry-on-connection-error logic from
 * NetworkTransformer, which is driven by the view's retry stream. The transformers then report
 * request start and end to the view by request id. onError turns a failure into one text that the
 * view shows.
 */
package uz.salesdoctor.sd_audit.base

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import unnamed.CommonExt
import uz.salesdoctor.sd_audit.extensions.mainThread
import uz.salesdoctor.sd_audit.helpers.ErrorKind
import uz.salesdoctor.sd_audit.helpers.LocalValidationException
import uz.salesdoctor.sd_audit.helpers.NetworkTransformer
import uz.salesdoctor.sd_audit.helpers.RetrofitException

abstract class BaseNetworkPresenter(open val view: BaseNetworkMVPView) : IBaseNetworkPresenter {

    /**
     * The Flowable variant always reports a null request id, so the view cannot tell these
     * requests apart.
     */
    override fun <T : Any> createRequestTransformer(): FlowableTransformer<T, T> {
        return FlowableTransformer { source ->
            source.mainThread()
                    .compose(NetworkTransformer.composeOnConnectionError(view.flowableForRetries))
                    .doOnSubscribe { view.onRequestBegin(null) }
                    .doFinally { view.onRequestTerminate(null) }
        }
    }

    /**
     * Uses doOnTerminate, which in RxJava runs on completion or error but not on disposal, unlike
     * the doFinally used by the other transformers.
     */
    override fun <T : Any> createRequestObservableTransformer(requestId: Int?): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { source ->
            source.mainThread().compose(NetworkTransformer.composeOnConnectionError(view.flowableForRetries.toObservable()))
                    .doOnSubscribe { view.onRequestBegin(requestId) }
                    .doOnTerminate { view.onRequestTerminate(requestId) }
        }
    }

    override fun <T : Any> createRequestTransformerSingle(requestId: Int?): SingleTransformer<T, T> {
        // The composer is built once for each call of this method, with a no-op callback, and is
        // shared by every stream that the returned transformer wraps.
        val composer = NetworkTransformer.composeOnConnectionError<T>(view.singleForReties) {}
        return SingleTransformer { upstream ->
            upstream.mainThread().compose(composer)
                    .doOnSubscribe { view.onRequestBegin(requestId) }
                    .doFinally { view.onRequestTerminate(requestId) }
        }
    }

    override fun <T : Any> createRequestTransformerNoProgressSingle(requestId: Int?): SingleTransformer<T, T> {
        // Never calls onRequestBegin, so no start is signalled; the composer callback and
        // doFinally both call onRequestTerminate.
        val composer = NetworkTransformer.composeOnConnectionError<T>(view.singleForReties) {view.onRequestTerminate(requestId)}
        return SingleTransformer { upstream ->
            upstream.mainThread().compose(composer).doFinally {view.onRequestTerminate(requestId)}
        }
    }

    /**
     * LocalValidationException is checked first. CONVERSION and NETWORK failures get fixed
     * resource strings, and other Retrofit kinds use the server message. Any other throwable shows
     * its message, and a null message becomes the text "null".
     */
    override fun onError(throwable: Throwable) {
        if (CommonExt.isLogsEnabled()) throwable.printStackTrace()
        view.showErrorMessage(
                when (throwable) {
                    is LocalValidationException -> view.stringFromResources(throwable.messageResId)
                    is RetrofitException -> {
                        when (throwable.kind) {
                            RetrofitException.Kind.CONVERSION -> view.stringFromResources(ErrorKind.CONVERSION.stringRes)
                            RetrofitException.Kind.NETWORK -> view.stringFromResources(ErrorKind.NETWORK.stringRes)
                            else -> getMessageToShow(throwable)
                        }
                    }
                    else -> throwable.message.toString()
                }
        )
    }

    /**
     * Falls back to the UNEXPECTED string when adaptedError or its msg is null.
     */
    private fun getMessageToShow(throwable: RetrofitException): String? {
        return throwable.adaptedError?.msg ?: view.stringFromResources(ErrorKind.UNEXPECTED.stringRes)
    }

    override fun onDisposeView() {

    }

    /**
     * Runs the lambda at once and hands the resulting Disposable to the view to manage.
     */
    override fun manageDisposable(manageWith: () -> Disposable) {
        view.manageDisposable(manageWith())
    }

}
