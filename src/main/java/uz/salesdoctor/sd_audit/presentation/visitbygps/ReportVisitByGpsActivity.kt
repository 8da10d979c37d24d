/*
 * Hosts the GPS visit report. It stores the chosen day as epoch milliseconds in the visitGpsDate
 * preference, asks the presenter to load that day, and gets the result back through setViewPager,
 * which builds the tabbed pager. The calendar menu item repeats these steps with a picked date, so
 * the title, the stored date and the loaded data stay in step.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import java.util.Calendar
import java.util.Date
import unnamed.showDatePicker
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.databinding.ActivityVisitByGpsBinding
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.toCalendar
import uz.salesdoctor.sd_audit.pojo.GpsVisit

class ReportVisitByGpsActivity: BaseNetworkActivity(), ReportVisitByGpsContract.View {

    private val presenter: ReportVisitByGpsContract.Presenter by lazy {
        ReportVisitByGpsPresenter(this)
    }
    private var reportDate: Calendar = Calendar.getInstance()
    private val binding by lazy {
        ActivityVisitByGpsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate so that resources loaded during creation use
        // it.
        getApp().applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.reports) + "(" + Date(System.currentTimeMillis()).formatted("dd.MM.yyyy") + ")"
        // Written before loadData, because the details dialog reads the day back from this
        // preference.
        pref.visitGpsDate = System.currentTimeMillis()
        presenter.loadData(this, pref.visitGpsDate)
    }

    /**
     * Each call installs a new adapter, so loading another date rebuilds every tab.
     */
    override fun setViewPager(data: GpsVisit) {
        binding.pager.adapter = ReportVisitByGpsAdapter(
            supportFragmentManager,
            this,
            data
        )
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.calendar_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // reportDate is passed so the picker opens on the last chosen day, which is today at
            // first.
            R.id.calendar -> showDatePicker(this, { date: Date ->
                reportDate = date.toCalendar()
                val resDate = date.time
                title = getString(R.string.reports) + "(" + date.formatted("dd.MM.yyyy") + ")"
                pref.visitGpsDate = resDate
                presenter.loadData(this, pref.visitGpsDate)
            }, R.style.DatePicker, reportDate)
            else -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
