/*
 * Base for screens that show a non-cancelable progress dialog during a request, plus error toasts
 * and a composite of subscriptions; onDestroy dismisses the dialog and clears the composite.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import uz.salesdoctor.sd_audit.R

/**
 * Parent of the time-check screens: a modal progress dialog while a request runs, and
 * disposables cleared with the screen.
 */
abstract class BaseChangeTimeActivity : AppCompatActivity() {

    protected val disposables = CompositeDisposable()
    /**
     * Built on the first showProgress and reused; hideProgress only dismisses it.
     */
    private var progressDialog: AlertDialog? = null

    fun showProgress(requestId: Int?) {
        if (isFinishing) return
        val dialog = progressDialog ?: AlertDialog.Builder(this)
            .setView(R.layout.dialog_progress)
            .setCancelable(false)
            .create()
            .also { progressDialog = it }
        // Repeated showProgress calls while the dialog is up show it once; requestId is not read.
        if (!dialog.isShowing) dialog.show()
    }

    fun hideProgress(requestId: Int?) {
        progressDialog?.dismiss()
    }

    fun showErrorMessage(msg: String?) {
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun stringFromResources(@StringRes id: Int): String = getString(id)

    fun manageDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // Dismissed before the window goes away so the dialog does not outlive the activity.
        progressDialog?.dismiss()
        disposables.clear()
        super.onDestroy()
    }
}
