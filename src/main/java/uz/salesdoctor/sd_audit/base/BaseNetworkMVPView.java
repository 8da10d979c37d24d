package uz.salesdoctor.sd_audit.base;

import androidx.annotation.StringRes;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The view side of every screen that makes requests: the presenter's transformers report a
 * request's start and end here, ask it for retry prompts and hand it their disposables.
 */
public interface BaseNetworkMVPView extends LockableView {

    /** Emits true each time the user asks to retry after a network error. */
    Flowable<Boolean> getFlowableForRetries();

    Single<Boolean> getSingleForReties();

    default void onSuccess() {
    }

    default void onRequestBegin(Integer requestId) {
    }

    default void onRequestTerminate(Integer requestId) {
    }

    @Override
    default void lockInterfaceOnRequest(Integer requestId) {
    }

    @Override
    default void unlockInterfaceAfterRequest(Integer requestId) {
    }

    void showErrorMessage(String msg);

    String stringFromResources(@StringRes int id);

    void manageDisposable(Disposable disposable);

    <T> void performInBackgroundThread(Function0<? extends T> action, Function1<? super T, Unit> onSuccess,
                                       Function1<? super Throwable, Unit> onError);
}
