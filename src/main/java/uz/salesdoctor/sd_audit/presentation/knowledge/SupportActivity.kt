/*
 * Shows the knowledge base as a one-column list. onCreate asks the presenter to load data from the
 * app database, and the presenter answers through the View callbacks: listLoaded hands the groups
 * to SupportAdapter, and the sync callbacks report results by toast or alert. An auth error logs
 * the user out and returns to the login screen. openTimeZoneActivity replaces this screen with the
 * time zone screen.
 */
package uz.salesdoctor.sd_audit.presentation.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.databinding.ActivitySupportBinding
import uz.salesdoctor.sd_audit.pojo.KnowledgeData
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import unnamed.alert
import unnamed.okButton
import unnamed.toastSH

class SupportActivity : BaseNetworkActivity(), SupportContract.View {
    private val presenter by lazy { SupportPresenter(this) }
    private val adapter = SupportAdapter()
    /**
     * Inflated on first access, which is setContentView in onCreate, so the layout inflater is
     * ready by then.
     */
    private val binding by lazy { ActivitySupportBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever applyLocale changes is in place before the base
        // class and the layout are set up.
        app.applyLocale(this)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val appDataBase = AppDataBase.getInstance(this)

        // The adapter field exists from construction, so a listLoaded call that arrives before the
        // adapter is attached below still keeps its data.
        presenter.loadData(this, appDataBase)

        title = getString(R.string.knowledge_base)

        // A span count of 1 lays the groups out as a single column.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.adapter = adapter
    }

    override fun error(errorMessage: String?) {

    }

    override fun successfullySynced() {
        toastSH(this, getString(R.string.successfully_refreshed))
    }

    override fun errorSyncing(errorMessage: String?) {
        // A null message falls back to the generic error text.
        toastSH(this, errorMessage ?: getString(R.string.error_happening))
    }

    override fun authError(context: Context) {
        logOut(context)
    }

    override fun errorMassage(errorMessage: String) {
        alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)
            okButton { }
            show()
        }
    }

    override  fun openTimeZoneActivity() {
        val intent = Intent(this, TimeZoneChangeActivity::class.java)
        // CLEAR_TOP drops any activities above an existing time zone screen in the task, and
        // finish removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Tracking stops and the presenter logs out before login opens. finishAffinity then closes
     * this activity and those below it with the same affinity, so Back cannot return to them.
     */
    private fun logOut(context: Context) {
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(applicationContext, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    override fun listLoaded(list: List<KnowledgeData>) {
        adapter.setData(list)
    }

}
