/*
 * Base for fragments that run requests: error toasts, retry prompts built on the fragment's view,
 * and background work whose subscriptions are cleared together when the view is destroyed. It does
 * not override the interface's empty request begin, end and lock methods, so its requests do not
 * lock the screen.
 */
package uz.salesdoctor.sd_audit.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import uz.salesdoctor.sd_audit.extensions.ViewExtKt;
import uz.salesdoctor.sd_audit.helpers.PrefStorage;
import uz.salesdoctor.sd_audit.helpers.PreferenceManager;

/**
 * Parent of the app's fragments: preferences, retry prompts on network errors and disposables
 * cleared with the fragment's view.
 */
public abstract class BaseNetworkFragment extends Fragment implements BaseNetworkMVPView {

    /**
     * Cleared in onDestroyView rather than onDestroy, which ties work to the view; a recreated
     * view can add new disposables to the same composite.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PreferenceManager getPref() {
        return PrefStorage.getPreferenceManager();
    }

    @Override
    public void manageDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void showErrorMessage(String msg) {
        // getContext is null once the fragment is detached, and then the message is dropped.
        if (msg != null && getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String stringFromResources(int id) {
        return getString(id);
    }

    @Override
    public Flowable<Boolean> getFlowableForRetries() {
        // getView is null before onCreateView returns and after onDestroyView.
        return ViewExtKt.createRetryNetObs(getView());
    }

    @Override
    public Single<Boolean> getSingleForReties() {
        return ViewExtKt.createRetryNetSingle(getView());
    }

    @Override
    public <T> void performInBackgroundThread(Function0<? extends T> action, Function1<? super T, Unit> onSuccess,
                                              Function1<? super Throwable, Unit> onError) {
        manageDisposable(Single.fromCallable(action::invoke)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess::invoke, onError::invoke));
    }
}
