/*
 * Entry screen that waits for the presenter's auth check and then replaces itself with the sync,
 * main or login screen. On the very first launch it stores the current time as the last server
 * time before the check starts. Each route calls finish after starting the next screen, so the
 * splash does not stay on the back stack.
 */
package uz.salesdoctor.sd_audit.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.main.MainActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity

class SplashActivity : BaseNetworkActivity(), SplashContract.View {

    private val preferenceManager: PreferenceManager = PrefStorage.getPreferenceManager()
    private val presenter: SplashContract.Presenter by lazy { SplashPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (preferenceManager.isFirstTime()) {
            preferenceManager.setLastServerTime(System.currentTimeMillis())
            preferenceManager.setFirstTime(false)
        }
        this.presenter.checkAuth()
    }

    override fun chooseActivity() {
        // Sync is chosen when the stored sync time falls on another calendar day. For example, a
        // sync made yesterday at 23:50 opens sync today, while one made this morning opens the
        // main screen.
        if (isNewDay())
            SyncActivity.startSyncActivity(this)
        else MainActivity.startMainActivity(this)
        finish()
    }

    override fun openSyncScreen() {
        SyncActivity.startSyncActivity(this)
        finish()
    }

    private fun isNewDay(): Boolean {
        return !DateUtils.isToday(preferenceManager.syncTime)
    }

    override fun onDestroy() {
        // A splash left by back, or turned, opens no screen; a new one waits again.
        presenter.onDisposeView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun openAuthScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
