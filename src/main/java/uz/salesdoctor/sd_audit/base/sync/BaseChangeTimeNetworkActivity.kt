/*
 * Base activity that ties network requests to the screen. While a request runs, it locks every
 * child of the root layout and shows progress. When the request ends, it unlocks the layout and
 * hides progress. Retry streams are built on the same root layout. Background work goes through an
 * RxJava Single whose subscribe and finally hooks call the same begin and terminate pair with id
 * -1, and the subscription is added to `disposables`.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.view.ViewGroup
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import unnamed.message
import unnamed.okButton
import unnamed.showAlert
import uz.salesdoctor.sd_audit.App
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.LockableView
import uz.salesdoctor.sd_audit.extensions.createRetryNetObs
import uz.salesdoctor.sd_audit.extensions.createRetryNetSingle
import uz.salesdoctor.sd_audit.extensions.mainThread
import uz.salesdoctor.sd_audit.extensions.lockAllChildren
import uz.salesdoctor.sd_audit.extensions.unlockAllChildren
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager

abstract class BaseChangeTimeNetworkActivity : BaseChangeTimeActivity(),
    BaseNetworkMVPView, LockableView {

    /**
     * Read from PrefStorage once, when the activity is constructed.
     */
    protected val pref: PreferenceManager = PrefStorage.getPreferenceManager()

    override fun onSuccess() {
        super<BaseNetworkMVPView>.onSuccess()
    }

    private fun showAlert(msg: String) {
        this.showAlert {
            message(msg)
            okButton { }
            setCancelable(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The order is: the interface default runs first, then the layout is locked, then the progress
     * for this request id is shown.
     */
    override fun onRequestBegin(requestId: Int?) {
        super<BaseNetworkMVPView>.onRequestBegin(requestId)
        lockInterfaceOnRequest(requestId)
        showProgress(requestId)
    }

    override fun onRequestTerminate(requestId: Int?) {
        super<BaseNetworkMVPView>.onRequestTerminate(requestId)
        // Called without the request id, so the interface's default argument is used, not the id
        // passed in.
        unlockInterfaceAfterRequest()
        hideProgress(requestId)
    }

    override fun lockInterfaceOnRequest(requestId: Int?) {
        super<BaseNetworkMVPView>.lockInterfaceOnRequest(requestId)
        getRootLayout()?.lockAllChildren()
    }

    override fun unlockInterfaceAfterRequest(requestId: Int?) {
        super<BaseNetworkMVPView>.unlockInterfaceAfterRequest(requestId)
        getRootLayout()?.unlockAllChildren()
    }

    // First child of the content frame, if it is a ViewGroup
    private fun getRootLayout(): ViewGroup? = (
            findViewById<ViewGroup>(android.R.id.content)
                ?: window.decorView.findViewById<ViewGroup>(android.R.id.content))
        .getChildAt(0) as? ViewGroup


    /**
     * Each call looks up the root layout again. It passes null when the content frame's first
     * child is not a ViewGroup.
     */
    override fun getFlowableForRetries(): Flowable<Boolean> = createRetryNetObs(getRootLayout())
    override fun getSingleForReties(): Single<Boolean> = createRetryNetSingle(getRootLayout())

    override fun <T> performInBackgroundThread(
        action: () -> T,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The action runs on the computation scheduler. doOnSubscribe calls onRequestBegin(-1),
        // and doFinally calls onRequestTerminate(-1) after success, error or disposal, so the lock
        // and progress always come in pairs.
        val subscriber = Single.fromCallable { action() }
            .subscribeOn(Schedulers.computation())
            .mainThread()
            .doOnSubscribe { onRequestBegin(-1) }
            .doFinally { onRequestTerminate(-1) }
            .subscribe({ onSuccess(it) }, { onError(it) })
        // Keeping the subscription in `disposables` lets it be disposed together with the others
        // held there.
        disposables.add(subscriber)
    }
    fun getApp(): App {
        // The cast throws ClassCastException if the application object is not an App.
        return application as App
    }
}
