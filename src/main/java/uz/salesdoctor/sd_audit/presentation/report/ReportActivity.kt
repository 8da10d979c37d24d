/*
 * Shows a fixed list of report entries and opens the matching report screen when a row is tapped.
 * On creation the locale is applied and the toolbar gets an up arrow. The presenter then builds
 * the entries and returns them through setData, and initList wires the RecyclerView to the shared
 * adapter. Each row is bound from an ItemNavigation's icon and name, and a tap on it is routed by
 * the item's numeric id.
 */
package uz.salesdoctor.sd_audit.presentation.report

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.databinding.ActivityReportBinding
import uz.salesdoctor.sd_audit.pojo.ItemNavigation
import uz.salesdoctor.sd_audit.presentation.balance.ClientBalanceActivity
import uz.salesdoctor.sd_audit.presentation.orderbyagent.OrderByAgentActivity
import uz.salesdoctor.sd_audit.presentation.visitbygps.ReportVisitByGpsActivity
import uz.salesdoctor.sd_audit.utils.openActivity

class ReportActivity : BaseNetworkActivity(), ReportContract.View {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityReportBinding.inflate(layoutInflater) }
    private val presenter: ReportContract.Presenter by lazy { ReportPresenter(this) }
    /**
     * Built together with the activity, so setData has an adapter to fill even though the
     * presenter runs before initList attaches it to the list.
     */
    private val adapter = SimpleAdapter<ItemNavigation>(R.layout.item_report)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the title and the entry names the presenter reads come
        // from the chosen locale.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.reports)

        presenter.setReportList(this)
        initList()
    }

    override fun setData(list: MutableList<ItemNavigation>) {
        adapter.setData(list)
    }

    private fun initList() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ReportActivity)
            setHasFixedSize(true)
            adapter = this@ReportActivity.adapter
        }
        adapter.onItemBind = { item, itemView ->
            val reportImageView = itemView.findViewById<ImageView>(R.id.reportImageView)
            val reportTextView = itemView.findViewById<TextView>(R.id.reportView)
            val openReportView = itemView.findViewById<ConstraintLayout>(R.id.openReportView)

            reportImageView.setImageResource(item.imageIcon)
            reportTextView.text = item.name
            openReportView.setOnClickListener {
                // Ids are the ones assigned in ReportPresenter.setReportList
                when (item.id) {
                    // An id with no branch here makes the tap do nothing.
                    1001 -> {
                        openActivity(ReportVisitByGpsActivity::class)
                    }
                    1003 -> {
                        openActivity(ClientBalanceActivity::class)
                    }
                    1004 -> {
                        openActivity(OrderByAgentActivity::class)
                    }
                }
            }
        }
    }
}
