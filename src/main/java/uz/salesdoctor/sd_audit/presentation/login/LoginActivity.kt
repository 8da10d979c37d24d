/*
 * Runs the app's login screen in two steps, first a server address and then a login and password,
 * each checked for being filled in before it reaches the presenter. The presenter reports back
 * through the View contract: progress dialogs, errors, showLoginView to switch steps, and success.
 * On success an RxBus event on channel 0 comes back to this screen's own subscription. That
 * handler copies the current stored profile into preferences and hands off to SyncActivity. On
 * Android 13 and later it also asks for the notification permission each time the screen is
 * created.
 */
package uz.salesdoctor.sd_audit.presentation.login

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import unnamed.alert
import unnamed.hideKeyBoard
import unnamed.message
import unnamed.okButton
import unnamed.showAlert
import unnamed.showPermissionDialog
import unnamed.title
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.databinding.ActivityAuthBinding
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.pojo.LoginResponse
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.RxBus
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.makeLinks
import uz.salesdoctor.sd_audit.utils.visible

class LoginActivity : BaseNetworkActivity(), LoginContract.View {

    /**
     * Shared preference store, read by the RxBus handler and written by chooseActivity.
     */
    private val preferenceManager: PreferenceManager = PrefStorage.preferenceManager
    val presenter: LoginContract.Presenter by lazy { LoginPresenter(this) }
    private val binding: ActivityAuthBinding by lazy { ActivityAuthBinding.inflate(layoutInflater) }

    /**
     * Registered in a field initializer so that it exists before the activity starts, as the
     * result API requires. If any requested permission comes back denied, the dialog that offers a
     * retry is shown.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms: Map<String, Boolean> ->
            if (perms.containsValue(false)) {
                showAlertOnPermissionNotGranted()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs on every creation, so a user who keeps denying will see the request or explanation
        // again each time the screen opens.
        requestNotificationPermission()

        binding.enterServerButton.onClick {
            binding.errorView.gone()
            if (validation()) {
                hideKeyBoard()
                presenter.checkServer(this,binding.baseUrlView.text.toString())
            }
        }

        binding.buttonLogin.onClick {
            if (loginValidation()) {
                presenter.login(
                    this@LoginActivity,
                    binding.login.text.toString(),
                    binding.password.text.toString()
                )
            }
        }

        binding.showPassBtn.setOnClickListener {
            // Compares against the shared PasswordTransformationMethod instance to know which mode
            // is on. Each branch then moves the cursor back to the end of the text after the swap.
            if (binding.password.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.showPassBtn.setImageResource(R.drawable.ic_visibility_off_24dp)

                //Show Password
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.password.setSelection(binding.password.text!!.length)
            } else {
                binding.showPassBtn.setImageResource(R.drawable.ic_visibility_24dp)

                //Hide Password
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.password.setSelection(binding.password.text!!.length)
            }
        }

        // Turns the get_help text into a tap target. With no app to handle the link, the exception
        // is only logged and the tap does nothing.
        binding.openLinkView.makeLinks(Pair(getString(R.string.get_help), View.OnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }))

        // Fired after a successful login: open the current profile or report that none exists
        RxBus.subscribe(0,binding,{
            // A login screen already left (an earlier login's) stays subscribed until destroyed.
            if (isFinishing) return@subscribe

            // Only profiles flagged as current are opened. A non-empty list with no current
            // profile leaves the screen as it is, with no message.
            preferenceManager.isLogOut = false

            val profiles = preferenceManager.getProfList()
            if (profiles.isNotEmpty()) {
                for (profile in profiles) {
                    if (profile.isCurrentProfile) {
                        chooseActivity(profile)
                    }
                }
            } else {
                // Reached when no profiles are stored at all after login.
                alert {
                    title(getString(R.string.sorry))
                    message(getString(R.string.we_can_not_find_any_merchant))
                    okButton {  }
                    show()
                }
            }
        })
    }

    private fun launchPermissionRequest() {
        // Below API 33 nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                    , Manifest.permission.INTERNET

                )
            )
        }
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The rationale flag is true after an earlier denial, so the explanation dialog
                // comes first. Otherwise the system prompt is shown directly.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    showAlertOnPermissionNotGranted()
                } else {
                    launchPermissionRequest()

                }
            }
        }
    }

    private fun showAlertOnPermissionNotGranted() {
        // Of the three callbacks, the first does nothing, the second closes the dialog and asks
        // again, and the third only closes it.
        showPermissionDialog({
        },
            {
                it.dismiss()
                launchPermissionRequest()
            },
            {
                it.dismiss()
            })
    }


    fun validation(): Boolean {
        // Only an empty field is rejected. An address of spaces still goes to checkServer.
        if (binding.baseUrlView.text.toString().isEmpty() || binding.baseUrlView.text.toString() == "") {
            binding.errorView.visible()
            return false
        }

        return true
    }

    /**
     * Holds the most recent progress dialog so that hideProgressDialog can dismiss it.
     */
    private var alertDialog: AlertDialog? = null


    override fun showProgressDialog() {
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        val v: View = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
        alert.setView(v)
        // Not cancelable, so the dialog stays up until the presenter calls hideProgressDialog.
        alert.setCancelable(false)
        alertDialog = alert.create()

        if (alertDialog != null) {
            alertDialog!!.show()
        }
    }

    override fun hideProgressDialog() {
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Both errors are cleared first. Login is checked before password, so at most one error is
     * shown at a time.
     */
    private fun loginValidation(): Boolean {
        binding.loginErrorView.gone()
        binding.passwordErrorView.gone()

        if (binding.login.text.toString().isEmpty() || binding.login.text.toString() == "") {
            binding.loginErrorView.show()
            return false
        } else if (binding.password.text.toString()
                .isEmpty() || binding.password.text.toString() == ""
        ) {
            binding.passwordErrorView.show()
            return false
        }
        return true
    }

    /**
     * Moves from the server step to the credentials step.
     */
    override fun showLoginView() {
        binding.enterServerLayout.gone()
        binding.authLayout.visible()
    }

    private fun chooseActivity(profile: Profile) {
        // Each `!!` throws if the profile lacks that field, before any preference is written.
        val userId = profile.userId!!
        val baseUrl = profile.baseUrl!!
        val baseUrlName = profile.baseUrlName!!
        val profiles = preferenceManager.getProfList()
        val deviceToken = profile.deviceToken!!
        val server = profile.server!!
        // The database name joins userId and positionId as text. For example, userId "15" and
        // positionId 3 give "153.db", and a null positionId gives "15null.db".
        preferenceManager.saveDbName(userId + profile.positionId + ".db")
        preferenceManager.userId = userId
        preferenceManager.baseUrl = baseUrl
        preferenceManager.baseUrlName = baseUrlName
        preferenceManager.saveProfiles(profiles)
        preferenceManager.deviceToken = deviceToken
        preferenceManager.positionId = profile.positionId.toString()
        preferenceManager.saveCurrentProfile(profile)
        preferenceManager.server = server
        // The screen finishes after starting sync, so Back does not return to login.
        SyncActivity.startSyncActivity(this@LoginActivity)
        finish()
    }

    private fun isNewDay(): Boolean {
        // True when the last sync time does not fall on today's date.
        return !DateUtils.isToday(preferenceManager.syncTime)
    }

    override fun success(loginResponse: LoginResponse) {
        // The response is not used. The event on channel 0 triggers the subscription set up in
        // onCreate.
        RxBus.publish(0,true)
    }

    override fun showNetworkError(string: String) {
        this.showAlert {
            setTitle("")
            message(string)
            okButton {
            }
            setCancelable(true)
        }
    }

    override fun error(s: String?) {
        this.showAlert {
            setTitle("")
            // A null message falls back to the server-not-found text.
            message(s?:getString(R.string.error_not_found_server_name))
            okButton {
            }
            setCancelable(true)
        }
    }

    override fun authError(context: Context) {
        logOut(context)
    }

    /**
     * The order matters: tracking stops, the presenter logs out, a fresh login screen opens in a
     * cleared task, and every activity in the caller's task is finished.
     */
    private fun logOut(context: Context) {
        GpsUtils.stopTrackingService()

        presenter.logOut()

        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // The cast throws ClassCastException if the context passed in is not an Activity.
        ActivityCompat.finishAffinity(context as Activity)
    }

    override fun onDestroy() {
        // Uses the same binding key as the subscribe call, so this screen's handler is removed and
        // no longer reacts to later logins.
        RxBus.unsubscribe(binding)
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
