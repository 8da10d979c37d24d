/*
 * Shows sync progress while the presenter uploads and loads data, starting with the audit-result
 * upload in onCreate. The presenter reports back through syncStage, which maps each stage to a
 * percentage on the circular progress bar. The bar's finish callback stops the animations and
 * reveals the start button. On failure errorMassage offers a restart that reruns the upload, and
 * authError clears the profile and returns to login.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import unnamed.alert
import unnamed.okButton
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.databinding.ActivitySyncBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.main.MainActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.custom_view.OnProgressTrackListener
import uz.salesdoctor.sd_audit.utils.gone

class SyncActivity : BaseNetworkActivity(), SyncContract.View {
    /**
     * Created on first access, which is the uploadAuditResult call in onCreate.
     */
    private val presenter: SyncContract.Presenter by lazy { SyncPresenter(this) }
    private val binding: ActivitySyncBinding by lazy { ActivitySyncBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate after circleProgressSet, but only read when the progress listener or
     * errorMassage runs, so they must be set before either of those fires.
     */
    private lateinit var blink: Animation
    private lateinit var rotationAnimation: Animation


    /**
     * CONFIG, AUDIT_RESULT and POLL_RESULT have no percentage of their own and show 0 in
     * syncStage.
     */
    enum class SyncStage { CONFIG, AGENTS, CLIENTS, AUDIT, POLL, PHOTO, AUDIT_RESULT, POLL_RESULT, COMPLETED }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = this
        // Runs before super.onCreate and before setContentView first touches the lazy binding, so
        // the layout is inflated only after it.
        app.applyLocale(context)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        circleProgressSet()
        blink = AnimationUtils.loadAnimation(applicationContext, R.anim.blink)
        binding.syncText.startAnimation(blink)
        binding.progressNewDay.hide()
        rotationAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.sync_icon)
        binding.iconSyncView.startAnimation(rotationAnimation)
        binding.syncText.text = getString(R.string.sync)
        presenter.uploadAuditResult(context)

        // Finishes the sync screen before opening the main screen, so pressing back does not
        // return here.
        binding.startButton.onClick {
            finish()
            startActivity(Intent(this,  MainActivity::class.java))
        }

        // Reruns the upload from its first step, and errorMassage shows this button again on the
        // next failure.
        binding.restartButton.onClick {
            presenter.uploadAuditResult(context)
            binding.restartButton.hide()
        }
    }

    private fun circleProgressSet() {
        binding.run {
            circularProgress.setRoundEdge(true)
            circularProgress.setTextSize(16)
            circularProgress.progress = 0
            circularProgress.setOnProgressTrackListener(object :
                OnProgressTrackListener {
                // Swaps the spinning sync icon for the done icon, stops both animations and
                // reveals the start button.
                override fun onProgressFinish() {
                    blink.cancel()
                    rotationAnimation.cancel()
                    iconSyncView.gone()
                    iconDoneView.show()
                    syncText.text = resources.getString(R.string.sync_success)
                    circularProgress.progress
                    circularProgress.setPaintTextColor(resources.getColor(R.color.colorPrimary))
                    circularProgress.paintTextGone()
                    startButton.show()
                }

                override fun onProgressUpdate(progress: Int) {

                }
            })
        }
    }

    /**
     * Resets the screen to its idle sync state and shows the restart button, along with an alert
     * carrying the message.
     */
    override fun errorMassage(errorMessage: String) {
        blink.cancel()
        binding.syncText.text = getString(R.string.sync)
        rotationAnimation.cancel()
        binding.progressNewDay.hide()
        binding.restartButton.show()
        alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)
            okButton {  }
            show()
        }
    }

    override fun syncStage(syncStage: SyncStage) {
        // For example, PHOTO gives 80, while AUDIT_RESULT falls to else and gives 0.
        val progress = when (syncStage) {
            SyncStage.AGENTS -> 10
            SyncStage.CLIENTS -> 20
            SyncStage.AUDIT -> 40
            SyncStage.POLL -> 60
            SyncStage.PHOTO -> 80
            SyncStage.COMPLETED -> 100
            else -> 0
        }
        runOnUiThread { binding.circularProgress.progress = progress }
        // COMPLETED also hides the new-day progress and shows the start button directly, in
        // addition to setting 100.
        if (syncStage == SyncStage.COMPLETED){
            binding.progressNewDay.hide()
            binding.startButton.show()
        }
    }

    override fun error(errorMessage: String?) {
        runOnUiThread { Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Stops GPS tracking and clears the current profile before launching login, and finishAffinity
     * then closes this activity and those below it in the task that share its affinity.
     */
    override fun authError(context: Context) {
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    companion object {
        /**
         * A null context is ignored and nothing starts.
         */
        fun startSyncActivity(context: Context?) {
            if (context != null) {
                val intent = Intent(context, SyncActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

}
