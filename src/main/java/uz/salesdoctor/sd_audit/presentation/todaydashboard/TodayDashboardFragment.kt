/*
 * Shows today's audit dashboard: a two-column grid of visit counts (plan, left, visited, out of
 * plan) and a paged list of visit details that the user can open. The presenter does the loading
 * and calls back into this view through the contract methods, which toggle the progress bar,
 * swipe-refresh spinner, no-data view and load-more footer. A first load starts in onViewCreated,
 * a pull-to-refresh reloads, and the footer asks the presenter for the next page. An auth error
 * logs the user out and opens the login screen.
 */
package uz.salesdoctor.sd_audit.presentation.todaydashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import java.math.BigDecimal
import java.math.RoundingMode

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.adapter.TodayDashboardAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentTodayDashboardBinding
import uz.salesdoctor.sd_audit.pojo.DashboardStatus
import uz.salesdoctor.sd_audit.pojo.Detail
import uz.salesdoctor.sd_audit.pojo.VisitStatus
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class TodayDashboardFragment : BaseNetworkFragment(), TodayDashboardContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Nullable so every view update can go through safe calls; while it is null those updates do
     * nothing.
     */
    private var binding: FragmentTodayDashboardBinding? = null
    /**
     * Built on first use and given this fragment as its view, so callbacks land in the methods
     * below.
     */
    private val presenter: TodayDashboardContract.Presenter by lazy { TodayDashboardPresenter(this) }
    private lateinit var adapter: TodayDashboardAdapter
    /**
     * A single adapter kept for the fragment's life; setData only replaces its items and bind
     * callback.
     */
    private val visitStatusAdapter = SimpleAdapter<VisitStatus>(R.layout.item_status_visit)

    companion object {
        fun instance(type: Int): Fragment {
            return TodayDashboardFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout =
        FragmentTodayDashboardBinding.inflate(inflater, container, false).also { binding = it }.root

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
            swipeRefreshLayout.setOnRefreshListener(this@TodayDashboardFragment)

            // For "uz" the date comes before the label; for any other locale the label comes
            // first.
            if (pref.getUiLocale().equals("uz")) {
                todayDate.text = (TimeUtils.getDayMonthNameOnly(TimeUtils.getCurrentTime()) + " "
                    + requireContext().resources.getString(R.string.report_for))
            } else {
                todayDate.text = (requireContext().resources.getString(R.string.report_for) + " "
                    + TimeUtils.getDayMonthNameOnly(TimeUtils.getCurrentTime()))
            }

            adapter = TodayDashboardAdapter(view.context)
            // A detail with audit 0 and neither poll nor photo equal to 1 gets a short snackbar
            // instead of a dialog; for example audit 0 with poll 1 still opens the bottom sheet.
            adapter.onItemClick = { detail: Detail ->
                if (detail.audit == 0 && detail.poll != 1 && detail.photo != 1) {
                    val snackBar = Snackbar.make(
                        swipeRefreshLayout,
                        getString(R.string.not_data),
                        Snackbar.LENGTH_SHORT
                    )
                    snackBar.setAction(getString(R.string.action_close)) {
                        snackBar.dismiss()
                    }
                    snackBar.show()
                } else {
                    val dialog = TodayDashboardBottomSheetDialog(detail)
                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                }
            }

            // Starts the load only after the click handler is set, so rows bound from this data
            // already respond to taps.
            presenter.loadData(view.context)


            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter

            // Each tap asks the presenter for one more page, which comes back through
            // setMoreDataView and showLoadPageView.
            moreLayout.setOnClickListener {
                presenter.loadDataByPage()
            }
        }
    }

    /**
     * Stops GPS tracking and clears the presenter's session before leaving the dashboard.
     */
    private fun logOut(context: Context) {
        GpsUtils.stopTrackingService()
        presenter.logOut()

        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TOP with NEW_TASK, then finishAffinity below, closes every activity of this task,
        // so Back cannot return to the dashboard after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(context as Activity)
    }


    /**
     * Shows or hides the pull-to-refresh spinner as the presenter requests.
     */
    override fun isSwipeRefreshLayout(isRefresh: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = isRefresh
    }

    /**
     * Sets the grid layout and adapter again on each call, then rebuilds all four status tiles
     * from the totals.
     */
    override fun setData(data: DashboardStatus) {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.statusRecyclerView?.layoutManager = layoutManager
        binding?.statusRecyclerView?.setHasFixedSize(true)
        binding?.statusRecyclerView?.adapter = visitStatusAdapter

        // Tile order is fixed: plan, left, visited, out of plan, each with black text and its own
        // background tint.
        val list: MutableList<VisitStatus> = ArrayList()
        list.add(VisitStatus(getString(R.string.plan), "#000000", data.total.plan.toString(), "#DAFAE1"))
        list.add(VisitStatus(getString(R.string.left), "#000000", data.total.left.toString(), "#FADADA"))
        list.add(VisitStatus(getString(R.string.visited_), "#000000", data.total.visited.toString(), "#E4F5FF"))
        list.add(VisitStatus(getString(R.string.out_of_plan), "#000000", data.total.noplan.toString(), "#FAEFDA"))

        // Formats the count to at most one decimal: "12.34" shows 12.3, "2.25" rounds half up to
        // 2.3, and "10" becomes 10.0 and then, after the zeros are stripped, prints as 10 because
        // toPlainString avoids exponent form.
        visitStatusAdapter.onItemBind = { item: VisitStatus, itemView: View ->
            val titleStatus = itemView.findViewById<TextView>(R.id.statusTitle)
            val percentView = itemView.findViewById<TextView>(R.id.percentView)
            val backgroundLayout = itemView.findViewById<ConstraintLayout>(R.id.backgroundLayout)


            titleStatus.text = item.title
            titleStatus.setTextColor(Color.parseColor(item.titleColor))

            percentView.text = BigDecimal(item.percent)
                .setScale(1, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
            percentView.setTextColor(Color.parseColor(item.titleColor))

            backgroundLayout.background.setColorFilter(
                Color.parseColor(item.colorCode),
                PorterDuff.Mode.SRC_IN
            )
        }
        visitStatusAdapter.setData(list)

        // Empties the detail list once the status totals are shown.
        adapter.clear()

    }

    /**
     * Does nothing once the activity is finishing, so a late callback does not touch the layout.
     */
    override fun showLoadPageView(totalSize: Int) {
        if (!requireActivity().isFinishing) {
            if (totalSize > 0) {
                binding?.moreLayout?.visible()
                // The label caps at +100, so 250 remaining shows (+100), 40 shows (+40), and 0
                // hides the footer.
                if (totalSize >= 100) {
                    binding?.moreTextView?.text =
                        (requireContext().resources.getString(R.string.load_more) + " (+100)")
                } else {
                    binding?.moreTextView?.text =
                        (requireContext().resources.getString(R.string.load_more) + " (+$totalSize)")
                }
            } else {
                binding?.moreLayout?.gone()
            }
        }
    }


    override fun setDetailsList(data: List<Detail>) {
        adapter.setData(data)
    }

    override fun setMoreDataView(data: List<Detail>) {
        adapter.setMoreData(data)
    }

    /**
     * Hides the footer while loading so it cannot be tapped again mid-request.
     */
    override fun showProgressBar() {
        binding?.progressBar?.visible()
        binding?.moreLayout?.gone()
    }

    override fun hideProgressBar() {
        binding?.progressBar?.gone()
    }

    /**
     * Hides the footer until the reload reports how many items remain.
     */
    override fun onRefresh() {
        binding?.moreLayout?.gone()
        presenter.loadData(requireContext())
    }

    override fun showDataView() {
        binding?.statusView?.visible()
        binding?.notDataView?.gone()
    }

    /**
     * Swaps the status view for a message and icon chosen by the presenter.
     */
    override fun noDataView(context: Context, data: String, icon: Int) {
        binding?.notDataView?.visible()
        binding?.textView?.text = data
        binding?.imageView?.setImageDrawable(ContextCompat.getDrawable(context, icon))
        binding?.statusView?.gone()
    }

    /**
     * Any auth failure from the presenter ends the session through logOut.
     */
    override fun authError(context: Context) {
        logOut(context)
    }

}
