/*
 * Decides after a short delay which screen the splash opens, based on saved profiles. A current
 * profile leads to chooseActivity. Otherwise the first saved profile is made current and sync is
 * forced, and with no profiles at all the login screen opens. The presenter owns the Timer and
 * cancels it in onDisposeView, after which that Timer cannot schedule again.
 */
package uz.salesdoctor.sd_audit.presentation.splash

import java.util.Timer
import java.util.TimerTask
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager

class SplashPresenter(override val view: SplashContract.View) : BaseNetworkPresenter(view),
    SplashContract.Presenter {

    companion object {
        /**
         * Delay in milliseconds, the unit Timer.schedule takes, so the splash shows for about 1.2
         * seconds.
         */
        const val SPLASH_TIMEOUT = 1200
    }

    private val preferenceManager: PreferenceManager = PrefStorage.getPreferenceManager()
    private val timer = Timer()

    override fun checkAuth() {
        // The task runs on the Timer's background thread, unless onDisposeView cancels it first.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (preferenceManager.getCurrentProfile() != null) {
                    view.chooseActivity()
                } else if (preferenceManager.getProfList().isNotEmpty()) {
                    // No current profile: restore the first saved one and resync
                    with(preferenceManager.getProfList()[0]) {
                        // All the non-null checks run before any preference is written. A profile
                        // with a missing field therefore throws NullPointerException on the timer
                        // thread and leaves the stored values unchanged.
                        val userId = this.userId!!
                        val baseUrl = this.baseUrl!!
                        val baseUrlName = this.baseUrlName!!
                        val profList = preferenceManager.getProfList()
                        val deviceToken = this.deviceToken!!
                        val server = this.server!!

                        preferenceManager.userId = userId
                        preferenceManager.baseUrl = baseUrl
                        preferenceManager.baseUrlName = baseUrlName
                        preferenceManager.saveProfiles(profList)
                        preferenceManager.deviceToken = deviceToken
                        preferenceManager.positionId = this.positionId.toString()
                        preferenceManager.saveCurrentProfile(this)
                        preferenceManager.server = server
                        view.openSyncScreen()
                    }

                } else {
                    view.openAuthScreen()
                }
            }
        }, SPLASH_TIMEOUT.toLong())
    }

    override fun onDisposeView() {
        timer.cancel()
    }
}
