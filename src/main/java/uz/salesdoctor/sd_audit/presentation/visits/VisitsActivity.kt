/*
 * Shows today's client visits in a tabbed pager. onCreate applies the locale, sets up the toolbar
 * and asks the presenter for status numbers, and the presenter answers through counts. The other
 * callbacks react to sync results, errors, lost sessions and time zone problems.
 */
package uz.salesdoctor.sd_audit.presentation.visits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import unnamed.alert
import unnamed.okButton
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.MainPagerAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.databinding.ActivityVisitsBinding
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity

class VisitsActivity : BaseNetworkActivity(), VisitsContract.View {
    private val presenter by lazy { VisitsPresenter(this) }
    private val binding by lazy { ActivityVisitsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any string resource is read here, so the title and
        // layout use the chosen locale.
        getApp().applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.visits)
        presenter.statusNumbers(this)
    }

    /**
     * Runs again each time the presenter's client data changes and replaces the adapter every
     * time; the two counts are not used on this screen.
     */
    override fun counts(list: MutableList<Client>, notSync: Int, noSyncPhoto: Int) {
        binding.pager.adapter =
            MainPagerAdapter(supportFragmentManager, this, pref.isSuperviser, list)
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Empty, so messages passed through error are not shown.
     */
    override fun errorSyncing(error: String?) {}
    override fun error(errorMessage: String?) {
        errorSyncing(errorMessage)
    }

    override fun successfullySynced() {
        toastSH(getString(R.string.successfully_refreshed))
    }

    override fun errorMassage(errorMessage: String) {
        this.alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)
            okButton {
            }
            show()
        }
    }

    /**
     * Clears the stored preferences, starts login as the root of a new task and closes every
     * activity of this one's affinity, so Back cannot return here.
     */
    override fun authError(context: Context) {
        pref.clear()
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    override fun openTimeZoneActivity() {
        val intent = Intent(this, TimeZoneChangeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
