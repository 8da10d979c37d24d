/*
 * Blocks the app with a dialog that cannot be cancelled, saying the device time is wrong and
 * showing that time. The positive button opens the system date settings. The negative button asks
 * the presenter to reload config, and the presenter answers through openMain, error or authError.
 * Button listeners are set when the dialog is shown, so taps do not close the dialog and the user
 * can retry after changing the clock.
 */
package uz.salesdoctor.sd_audit.presentation.timezone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.sync.BaseChangeTimeNetworkActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.main.MainActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.TimeUtils
import unnamed.toastSH

class TimeZoneChangeActivity : BaseChangeTimeNetworkActivity(), TimeZoneChangeContract.View {

    val preferenceManager: PreferenceManager = PrefStorage.getPreferenceManager()
    private var correctTimeDialog: AlertDialog? = null
    /**
     * Built lazily, on the first tap of the negative button.
     */
    private val presenter: TimeZoneChangeContract.Presenter by lazy {
        TimeZoneChangePresenter(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_zone_change)
        showCorrectTimeDialog()
    }

    override fun showCorrectTimeDialog() {

        // Posting to the UI thread lets this View callback be called from any thread.
        runOnUiThread {

            val builder = AlertDialog.Builder(this@TimeZoneChangeActivity)
            builder.setTitle(getString(R.string.app_name_logo))
            val build = StringBuilder()
            build.append(getString(R.string.the_time_on_your_device_is_incorrect))
                .append(" ")
                .append(TimeUtils.getFullDateWithMonthName(System.currentTimeMillis()))
            builder.setMessage(build.toString())
            builder.setCancelable(false)
                .setPositiveButton(getString(R.string.change_date_and_time), null)
                .setNegativeButton(getString(R.string.already_changed_the_date_and_time), null)
            val dialog = builder.create()
            // Kept so that openMain can dismiss it; each call replaces it with the new dialog.
            correctTimeDialog = dialog
            // Button listeners are set on show so that clicks do not dismiss the dialog
            dialog.setOnShowListener {
                val b = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                b.setOnClickListener {
                    // The dialog stays up behind the settings screen, so on return the user can
                    // tap the negative button to check again.
                    startActivityForResult(Intent(Settings.ACTION_DATE_SETTINGS), 0)
                }
                val b1 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                b1.setOnClickListener {
                    presenter.loadConfig(this@TimeZoneChangeActivity)
                }
            }
            dialog.show()
        }

    }

    override fun openMain() {
        // Stops a late callback from opening MainActivity after this activity has begun to close.
        if (isFinishing) return
        correctTimeDialog?.dismiss()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    override fun error(errorMessage: String?) {
        toastSH(errorMessage ?: getString(R.string.error_not_known))
    }

    override fun authError(context: Context) {
        GpsUtils.stopTrackingService()
        // The current profile is removed only if one exists; the login screen then opens as a new
        // task and finishAffinity closes every activity under it.
        if (preferenceManager.getCurrentProfile() != null) {
            val cp = preferenceManager.getCurrentProfile()!!
            preferenceManager.removeCurrentProfile(cp)
        }
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }
}
