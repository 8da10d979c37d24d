/*
 * Loads and shows per-agent order summaries for a date range and a set of status ids, with four
 * totals in a grid above the list. The activity holds the filter state in startDate, endDate and
 * statusList, and sends all three to presenter.requestClientBalance whenever any of them changes.
 * Status filters come from a bottom sheet, the date range from another bottom sheet, and tapping a
 * chip in the horizontal list drops that one status. The View methods below take the results and
 * loading states back from the presenter, and an auth error sends the user to the login screen
 * with a cleared back stack.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.databinding.ActivityOrderByAgentBinding
import uz.salesdoctor.sd_audit.pojo.BalanceStatus
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.SummeryList
import uz.salesdoctor.sd_audit.pojo.VisitStatus
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.utils.AndroidUtils
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class OrderByAgentActivity : BaseNetworkActivity(), OrderByAgentContract.View {

    /**
     * Built lazily, so the layout is inflated on first use, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivityOrderByAgentBinding.inflate(layoutInflater) }
    /**
     * Created lazily with this activity as its view, so the presenter can call back into the
     * methods below.
     */
    private val presenter: OrderByAgentContract.Presenter by lazy { OrderByAgentPresenter(this) }

    private val filterAdapter = SimpleAdapter<FilterItem>(R.layout.item_filter_data)

    private var adapter: OrderByAgentAdapter? = null

    private val visitStatusAdapter =
        SimpleAdapter<VisitStatus>(R.layout.item_status_order_by_agent)

    /**
     * Epoch milliseconds, 0 until onCreate sets the default range; both bounds go to every balance
     * request and to the details dialog.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0

    /**
     * Status ids of the current filter. The same list object is handed to the presenter and to the
     * details dialog, not copied here.
     */
    private val statusList: MutableList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate so strings and layouts inflated afterwards
        // use it.
        getApp().applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        title = ""

        // The first load asks for all three statuses 1, 2 and 3.
        statusList.add(1)
        statusList.add(2)
        statusList.add(3)
        // The default range runs from the first day of the current month up to now, so on the 15th
        // it covers the 1st through the 15th.
        startDate = TimeUtils.getFirstDayOfAnyMonth(TimeUtils.getCurrentTime())
        endDate = TimeUtils.getCurrentTime()

        binding.rangeDateView.text =
            SimpleDateFormat("dd/MM/yyyy").format(startDate) + " - " + SimpleDateFormat("dd/MM/yyyy").format(
                endDate
            )

        // The first request goes out with the defaults; results come back through setStatusDetails
        // and setData.
        presenter.requestClientBalance(this, startDate, endDate, statusList)


        binding.filterRecyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL, false
        )
        binding.filterRecyclerView.setHasFixedSize(true)
        binding.filterRecyclerView.adapter = filterAdapter
        // Each chip drops its own status id from the filter and reloads.
        filterAdapter.onItemBind = { itemData, itemView ->
            itemView.findViewById<TextView>(R.id.title).text = itemData.name
            itemView.setOnClickListener {
                // Removes by value, not by index. The chip stays on screen until setData rebuilds
                // the chips from preferences.
                statusList.remove(itemData.id.toInt())
                // An emptied filter falls back to 2 and 3, not to the startup set: with statusList
                // [2], tapping chip 2 leaves [] and then [2, 3].
                if (statusList.isEmpty()) {
                    statusList.add(2)
                    statusList.add(3)
                }
                presenter.requestClientBalance(this, startDate, endDate, statusList)
            }
        }

        // The adapter for this list is attached later, in setData, once data arrives.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)


    }

    /**
     * The menu supplies the filter and calendar items handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_by_agent, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter) {
            val filterByStatusDialog =
                FilterByStatusBottomSheetDialog(object : FilterByStatusBottomSheetDialog.ItemHandler {
                    override fun filter(list: List<FilterItem>) {
                        // The filter is rebuilt only from items the dialog marks as selected, so
                        // statuses left unselected drop out.
                        statusList.clear()
                        list.forEach {
                            if (it.selected) {
                                statusList.add(it.id.toInt())
                            }
                        }
                        // The same fallback to 2 and 3 as the chip tap, so a request never carries
                        // an empty status list.
                        if (statusList.isEmpty()) {
                            statusList.add(2)
                            statusList.add(3)
                        }
                        presenter.requestClientBalance(
                            this@OrderByAgentActivity,
                            startDate,
                            endDate,
                            statusList
                        )
                    }
                })
            filterByStatusDialog.show(supportFragmentManager, filterByStatusDialog.tag)
        } else if (item.itemId == R.id.calendar) {
            val filterByRangeDialog =
                FilterByRangeBottomSheetDialog(object : FilterByRangeBottomSheetDialog.ItemHandler {
                    override fun filter(fromDate: Long, toDate: Long) {
                        // The range is stored so later chip taps, status filters and the details
                        // dialog all use it.
                        startDate = fromDate
                        endDate = toDate
                        presenter.requestClientBalance(
                            this@OrderByAgentActivity,
                            fromDate,
                            toDate,
                            statusList
                        )

                        binding.rangeDateView.text =
                            SimpleDateFormat("dd/MM/yyyy").format(fromDate) + " - " + SimpleDateFormat(
                                "dd/MM/yyyy"
                            ).format(
                                toDate
                            )
                    }
                })
            filterByRangeDialog.show(supportFragmentManager, filterByRangeDialog.tag)
        }
        // Both handled items still fall through to the superclass, which also handles the
        // home-as-up button.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on each result, so the grid's layout manager and adapter are attached again every time.
     */
    override fun setStatusDetails(status: BalanceStatus) {
        val manager = GridLayoutManager(this, 2)
        binding.statusRecyclerView.layoutManager = manager
        binding.statusRecyclerView.setHasFixedSize(true)
        binding.statusRecyclerView.adapter = visitStatusAdapter

        // Four cards in fixed order, total amount, volume, akb and count, each showing its value
        // as text from AndroidUtils.doubleToStr, two per row in the grid.
        val activeAkb: MutableList<VisitStatus> = ArrayList()
        activeAkb.add(
            VisitStatus(
                getString(R.string.total_amount),
                "#ffffff",
                AndroidUtils.doubleToStr(status.summa.toDouble()),
                "#DAFAE1"
            )
        )
        activeAkb.add(
            VisitStatus(
                getString(R.string.volume),
                "#ffffff",
                AndroidUtils.doubleToStr(status.volume.toDouble()),
                "#FFCDCD"
            )
        )
        activeAkb.add(
            VisitStatus(
                getString(R.string.akb),
                "#ffffff",
                AndroidUtils.doubleToStr(status.akb.toDouble()),
                "#E4F5FF"
            )
        )
        activeAkb.add(
            VisitStatus(
                getString(R.string.count),
                "#ffffff",
                AndroidUtils.doubleToStr(status.count.toDouble()),
                "#FAEFDA"
            )
        )

        // The card's background drawable is tinted with the item's colorCode using SRC_IN, which
        // keeps the shape and replaces its colour.
        visitStatusAdapter.onItemBind = { itemData, itemView ->
            val title = itemView.findViewById<TextView>(R.id.statusTitle)
            val percent = itemView.findViewById<TextView>(R.id.percentView)
            val card = itemView.findViewById<ConstraintLayout>(R.id.backgroundLayout)
            title.text = itemData.title
            percent.text = itemData.percent
            card.background.setColorFilter(
                Color.parseColor(itemData.colorCode),
                PorterDuff.Mode.SRC_IN
            )
        }
        visitStatusAdapter.setData(activeAkb)
    }

    override fun setData(list: ArrayList<SummeryList>) {

        // The chips come from the saved balance filter list in preferences, not from statusList,
        // and only entries marked selected are shown.
        val filterList: MutableList<FilterItem> = ArrayList()
        getPref().getBalanceFilterList().forEach {
            if (it.selected) {
                filterList.add(it)
            }
        }

        filterAdapter.setData(filterList)
        // Sort agents by the upper-cased first letter of their name
        list.sortWith(Comparator { object1, object2 ->
            object1.name.first().uppercaseChar().compareTo(object2.name.first().uppercaseChar())
        })
        // A new adapter is built for each result, replacing the previous list.
        adapter = OrderByAgentAdapter(this, list)
        // The details dialog gets the tapped agent's name and id with the current range and status
        // list.
        adapter?.onItemClick = {
            val dialog =
                OrderByAgentDetailsBottomSheetDialog(
                    it.name,
                    it.agentId,
                    statusList,
                    startDate,
                    endDate
                )
            dialog.show(
                supportFragmentManager,
                dialog.tag
            )
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Hides data and the empty view while a request is running.
     */
    override fun showProgressBar() {
        binding.dataView.gone()
        binding.emptyData.gone()
        binding.progress.visible()
    }

    /**
     * Only hides the progress bar; emptyData or showDataView decides what shows next.
     */
    override fun hideProgressBar() {
        binding.progress.gone()
    }

    /**
     * Shows the empty view alone; emptyText holds any message set by showNetworkError or error.
     */
    override fun emptyData() {
        binding.dataView.gone()
        binding.progress.gone()
        binding.emptyData.visible()
    }

    override fun showDataView() {
        binding.dataView.visible()
        binding.progress.gone()
        binding.emptyData.gone()
    }

    /**
     * Turns the empty message red and sets the connection error text.
     */
    override fun showNetworkError() {
        binding.emptyText.setTextColor(resources.getColor(R.color.red))
        binding.emptyText.text = getString(R.string.error_internet_connection)
    }

    override fun error(error: String) {
        binding.emptyText.text = error
    }

    override fun authError(context: Context) {
        logOut(context)
    }

    /**
     * Stops GPS tracking and logs out through the presenter, then opens the login screen.
     * finishAffinity closes every activity in this task so back cannot return here; context must
     * be an Activity for the cast.
     */
    private fun logOut(context: Context) {
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(context as Activity)
    }
}
