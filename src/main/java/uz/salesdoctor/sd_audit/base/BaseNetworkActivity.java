/*
 * Base for screens that run requests: it reports a request's start and end by locking and
 * unlocking every child of the layout root, shows error toasts, and hands out retry prompts built
 * on that same root. Request begin and terminate route to lock and unlock, so overriding either
 * lock method changes both paths. Disposables from callers and from performInBackgroundThread
 * share one composite that is cleared when the activity is destroyed. Storage access is checked or
 * requested under one request code, and onPermissionStorageGranted is the hook subclasses
 * override.
 */
package uz.salesdoctor.sd_audit.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import uz.salesdoctor.sd_audit.App;
import uz.salesdoctor.sd_audit.extensions.ViewExtKt;
import uz.salesdoctor.sd_audit.helpers.PrefStorage;
import uz.salesdoctor.sd_audit.helpers.PreferenceManager;

/**
 * Parent of the app's screens: the application and preferences, request progress that locks the
 * screen, retry prompts on network errors, disposables cleared with the screen, and the storage
 * permission.
 */
public abstract class BaseNetworkActivity extends AppCompatActivity implements BaseNetworkMVPView {

    /**
     * Request code that ties askPermissionStorage to onRequestPermissionsResult; results under
     * other codes only reach super.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1001;

    /**
     * Cleared rather than disposed in onDestroy, which stops every tracked subscription; a cleared
     * composite still accepts new disposables.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Casts the Application, so an application of another class throws ClassCastException here.
     */
    public App getApp() {
        return (App) getApplication();
    }

    public PreferenceManager getPref() {
        return PrefStorage.getPreferenceManager();
    }

    @Override
    public void manageDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Cancels running work before super finishes teardown, so cancelled work delivers no more
        // results to the destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String stringFromResources(int id) {
        return getString(id);
    }

    @Override
    public void lockInterfaceOnRequest(Integer requestId) {
        // The request id is not read; the root is null before setContentView or when the content's
        // first child is not a ViewGroup, and then nothing is locked.
        ViewGroup root = getRootLayout();
        if (root != null) ViewExtKt.lockAllChildren(root);
    }

    @Override
    public void unlockInterfaceAfterRequest(Integer requestId) {
        ViewGroup root = getRootLayout();
        if (root != null) ViewExtKt.unlockAllChildren(root);
    }

    @Override
    public void onRequestBegin(Integer requestId) {
        lockInterfaceOnRequest(requestId);
    }

    @Override
    public void onRequestTerminate(Integer requestId) {
        unlockInterfaceAfterRequest(requestId);
    }

    @Override
    public Flowable<Boolean> getFlowableForRetries() {
        return ViewExtKt.createRetryNetObs(getRootLayout());
    }

    @Override
    public Single<Boolean> getSingleForReties() {
        return ViewExtKt.createRetryNetSingle(getRootLayout());
    }

    @Override
    public <T> void performInBackgroundThread(Function0<? extends T> action, Function1<? super T, Unit> onSuccess,
                                              Function1<? super Throwable, Unit> onError) {
        // The action runs on the computation scheduler and results arrive on the main thread; the
        // screen locks on the calling thread at subscription and unlocks in doFinally after
        // success, error or disposal, always under request id -1.
        manageDisposable(Single.fromCallable(action::invoke)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> onRequestBegin(-1))
                .doFinally(() -> onRequestTerminate(-1))
                .subscribe(onSuccess::invoke, onError::invoke));
    }

    /** Asks for storage access, or reports it granted at once. */
    public void askPermissionStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionStorageGranted(STORAGE_PERMISSION_REQUEST);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }
    }

    public void onPermissionStorageGranted(int permissionRequestsCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, and a denial both leave the
        // hook uncalled; only the first result is read since one permission is asked.
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionStorageGranted(requestCode);
        }
    }

    // First child of the content frame, if it is a ViewGroup
    private ViewGroup getRootLayout() {
        // android.R.id.content holds the view passed to setContentView, so its first child is the
        // layout's root.
        ViewGroup content = findViewById(android.R.id.content);
        return content != null && content.getChildAt(0) instanceof ViewGroup ? (ViewGroup) content.getChildAt(0) : null;
    }
}
