/*
 * Scans QR codes with the camera and either stores a scanned code as the bar_code of the client
 * passed in the intent, or, in check mode, finds which client owns the code and opens that
 * client's detail screen. onCreate reads the clientId and checkQrCode extras and asks for camera
 * permission. onResume starts the camera with this activity as result handler, and handleResult
 * filters each scan by a fixed prefix before branching on the mode. Database work runs through
 * DbServiceImpl subscriptions whose disposables are passed to manageDisposable. Back presses and
 * successful saves leave through intentToInfoActivity.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.qrcode

import android.Manifest
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import com.google.zxing.Result
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.deprecated_lib.zxingscannerview.ZXingScannerView
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.detail.ClientInfoActivity
import unnamed.toastSH

class QrCodeSetActivity : BaseNetworkActivity(), ZXingScannerView.ResultHandler {

    /**
     * Nullable scanner view; onResume and restartScan create a new one and set it as content if it
     * is null.
     */
    private var mScannerView: ZXingScannerView? = null
    /**
     * Last scanned text, cut to its first 19 characters when possible; inside handleResult's
     * lookup lambda the name is shadowed by the client list.
     */
    var result: String? = null
    /**
     * Set by showProgressDialog and cancelled when a save completes, finds no client or fails.
     */
    internal var pd: ProgressDialog? = null
    internal val dbServiceImpl = DbServiceImpl()
    /**
     * True selects lookup mode in handleResult and stops intentToInfoActivity from opening
     * ClientInfoActivity.
     */
    private var checkQrCode = false

    /**
     * One-shot flags so the granted and denied toasts each show at most once per activity
     * instance.
     */
    private var positionToast = true
    private var negativeToast = true
    /**
     * Id of the client whose bar_code a save overwrites; empty when the extra is absent.
     */
    internal var clientID = ""

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        mScannerView = ZXingScannerView(this)
        setContentView(mScannerView)
        clientID = intent?.getStringExtra("clientId") ?: ""
        checkQrCode = intent?.getBooleanExtra("checkQrCode", false) ?: false
        // Only the permission is asked for here; the camera itself is started in onResume.
        if (!checkPermission()) {
            requestPermission()
        }

        onBackPress()
    }

    private fun onBackPress(){
        // On API 33 and above the callback goes to OnBackInvokedDispatcher at priority 0; below
        // that it is a lifecycle-bound OnBackPressedCallback. Both paths end in
        // intentToInfoActivity.
        if(BuildCompat.isAtLeastT()){
            onBackInvokedDispatcher.registerOnBackInvokedCallback(0){
                intentToInfoActivity()
            }
        }else{
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    intentToInfoActivity()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs after the permission dialog closes, so a still-denied permission is requested
        // again.
        if (checkPermission()) {
            if (mScannerView == null) {
                mScannerView = ZXingScannerView(this)
                setContentView(mScannerView)
            }
            // The handler is set before startCamera so decoded frames reach handleResult.
            mScannerView?.setResultHandler(this)
            mScannerView?.startCamera()
        } else {
            requestPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array is ignored, so neither toast nor dialog appears.
            CAMERA_PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (positionToast) {
                        positionToast = false
                        Toast.makeText(applicationContext, getString(R.string.camera_permission_granted_description), Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (negativeToast) {
                        negativeToast = false
                        Toast.makeText(applicationContext, getString(R.string.camera_permission_description), Toast.LENGTH_LONG).show()
                    }
                    // When Android reports that a rationale should be shown, an OK/Cancel dialog
                    // offers to request the permission again.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showMessageOKCancel(getString(R.string.allow_camera_description)) { _, _ -> requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE) }
                    }
                }
            }
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show()
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    override fun handleResult(rawResult: Result) {
        if (rawResult.text != null) {
            result = rawResult.text
            try {
                // Example: a 40-character text keeps its first 19 characters. A text shorter than
                // 19 makes substring throw, the catch leaves the full text, and it cannot equal
                // the 19-character literal below, so the invalid-code dialog appears.
                result = result!!.substring(0, 19)
            } catch (e: Exception) {
            }

            // Only codes with this prefix are accepted; any other code gets a dialog whose Exit
            // button finishes the activity.
            if ("http://q.example/t/" == result) {
                if (checkQrCode){
                    // In check mode the full scanned text is matched against each client's
                    // bar_code. The first match opens that client's detail screen and closes this
                    // one. With no match, the dialog restarts scanning, and a stream error
                    // restarts scanning directly.
                    val disposable = dbServiceImpl.clientListAllDay
                            .subscribe({ result ->
                                for (client in result) {
                                    // Compares the full scanned text, not the truncated result.
                                    if (client.bar_code == rawResult.text) {
                                        val intent = Intent(this, ClientDetailActivity::class.java)
                                        intent.putExtra("clientId", client.id)
                                        startActivity(intent)
                                        finish()
                                        return@subscribe
                                    }
                                }
                                AlertDialog.Builder(this)
                                        .setMessage(getString(R.string.qr_code_was_not_found))
                                        .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                                            restartScan()
                                            dialog.cancel()
                                        }
                                        .create()
                                        .show()
                            }) { restartScan() }
                    manageDisposable(disposable)
                }else{
                    // Type 1 gives the dialog a Save button bound to clientID.
                    showResultDialog(rawResult.text,1)
                }

            } else {
                showResultDialog(getString(R.string.invalid_qr_code), 0)
            }
        }
    }



    /**
     * Runs after a lookup miss or a lookup error; resumeCameraPreview re-registers this activity
     * so the next decoded frame reaches handleResult.
     */
    private fun restartScan(){
        if (checkPermission()) {
            if (mScannerView == null) {
                mScannerView = ZXingScannerView(this)
                setContentView(mScannerView)
            }
            mScannerView!!.startCamera()
            mScannerView!!.resumeCameraPreview(this)
        } else {
            requestPermission()
        }
    }

    private fun showResultDialog(rawResult: String, type: Int) {

        // Skipped while the activity is finishing, for example after a check-mode match has called
        // finish.
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.scan_result))
            // Not cancelable, so the user must pick Repeat or the positive button.
            builder.setCancelable(false)
            // Repeat resumes the preview, which restarts decoding.
            builder.setNegativeButton(getString(R.string.repeat)) { _, _ -> mScannerView!!.resumeCameraPreview(this@QrCodeSetActivity) }
            if (type == 1) {
                builder.setPositiveButton(getString(R.string.save)) { dialog, _ ->
                    showProgressDialog()
                    val disposable =
                            dbServiceImpl.getClientById(clientID).subscribe({client ->
                                if (client != null) {
                                    client.bar_code = rawResult
                                    client.hasChanges = true
                                    val disposable1 = dbServiceImpl.updateClient(client).subscribe {
                                        toastSH(getString(R.string.successfully_saved))
                                        pd?.cancel()
                                        intentToInfoActivity()
                                    }
                                    manageDisposable(disposable1)
                                    // Started alongside the update: every other client already
                                    // holding the same code loses it. Example: if clients A
                                    // (clientID) and B both end up with code X, B's bar_code
                                    // becomes empty and hasChanges becomes true, so the code stays
                                    // on A alone.
                                    val disposable2 = dbServiceImpl.clientListAllDay.subscribe({clients ->
                                        for (client1 in clients) {
                                            if (client1.bar_code == rawResult) {
                                                if (client1.id != clientID) {
                                                    // The id check keeps the client just saved from
                                                    // being cleared.
                                                    client1.bar_code = ""
                                                    client1.hasChanges = true
                                                    val disposable3 = dbServiceImpl.updateClient(client1).subscribe {  }
                                                    manageDisposable(disposable3)
                                                }
                                            }
                                        }
                                    }) {  }
                                    manageDisposable(disposable2)
                                } else {
                                    // No client found: nothing is saved, the progress dialog
                                    // closes and scanning resumes.
                                    pd?.cancel()
                                    mScannerView?.resumeCameraPreview(this@QrCodeSetActivity)
                                }
                            }){
                                // A load error is handled like a missing client.
                                pd?.cancel()
                                mScannerView?.resumeCameraPreview(this@QrCodeSetActivity)
                            }
                    manageDisposable(disposable)
                }
            } else {
                // Invalid-code path: Exit closes the dialog and the activity.
                builder.setPositiveButton(getString(R.string.exit)) { dialog, _ ->
                        dialog.cancel()
                        finish()
                }
            }
            builder.setMessage(rawResult)
            val alert1 = builder.create()
            alert1.show()
        }
    }

    /**
     * Always finishes. ClientInfoActivity is opened first only when clientID is non-empty and the
     * activity is not in check mode.
     */
    internal fun intentToInfoActivity() {
        if (!clientID.isEmpty() && !checkQrCode) {
            val intent = Intent(this, ClientInfoActivity::class.java)
            intent.putExtra("clientId", clientID)
            startActivity(intent)
        }
        finish()
    }

    private fun showProgressDialog() {
        // A new non-cancelable dialog is made on every call; pd keeps only the latest one.
        pd = ProgressDialog(this)
        pd!!.setCancelable(false)
        pd!!.setMessage(getString(R.string.wait_))
        pd!!.show()
    }

    override fun onPause() {
        super.onPause()
        // The camera is released when the activity leaves the foreground; onResume starts it
        // again.
        mScannerView?.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        mScannerView!!.stopCamera()
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the camera request.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 101
    }

}
