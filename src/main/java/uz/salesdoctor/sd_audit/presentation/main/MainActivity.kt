/*
 * The presenter loads data and reports back through the MainContract.View callbacks. counts
 * rebuilds the merchant tabs and the counter, loadedResponse caches the supervisor's sale and
 * visit lists, and the success and error callbacks stop the refresh spinner that sync started. The
 * role read from pref.isSuperviser in onCreate picks the toolbar and the visible layout, and the
 * other layout is hidden. saleList and visitList are kept so that a change of report category can
 * be drawn again without a reload. photoFile carries the camera target from showImagePickerOptions
 * to onActivityResult.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import java.io.File
import java.util.Calendar
import org.eazegraph.lib.models.PieModel
import unnamed.alert
import unnamed.okButton
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.DailyReportListAdapter
import uz.salesdoctor.sd_audit.adapter.MainPagerAdapter
import uz.salesdoctor.sd_audit.adapter.NavigationAdapter
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.base.BaseLocationActivity
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.databinding.AppBarMainBinding
import uz.salesdoctor.sd_audit.databinding.DialogChooseCategoryBinding
import uz.salesdoctor.sd_audit.databinding.DialogLanguageBinding
import uz.salesdoctor.sd_audit.extensions.formatDecimals
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.location.DefaultLocationService
import uz.salesdoctor.sd_audit.pojo.ChartData
import uz.salesdoctor.sd_audit.pojo.ExpandableListItem
import uz.salesdoctor.sd_audit.pojo.ItemNavigation
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.pojo.ReportSaleItem
import uz.salesdoctor.sd_audit.pojo.ReportVisitItem
import uz.salesdoctor.sd_audit.pojo.VisitStatus
import uz.salesdoctor.sd_audit.pojo.Visits
import uz.salesdoctor.sd_audit.presentation.knowledge.SupportActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.report.ReportActivity
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.AddStorePointActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.presentation.task.TaskListActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.presentation.visits.VisitsActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.LogUtils

/**
 * The hub. The drawer holds the profiles (switch or add one) and the menu of
 * MainPresenter.setNavigationList; the body is the merchandiser's day (today's clients in tabs) or
 * the supervisor's daily report. Pull-to-refresh and the counter button run the in-app sync.
 */
class MainActivity : BaseLocationActivity(), MainContract.View, NavigationAdapter.ItemHandler,
    ProfileListClickListener, MainPagerAdapter.ItemHandler {

    /**
     * Built lazily with this activity as its view, on first use in onCreate.
     */
    private val presenter: MainPresenter by lazy { MainPresenter(this) }
    /**
     * Binds the layout that setContentView has already inflated, so neither this nor dayReport may
     * be touched before setContentView runs.
     */
    private val binding: AppBarMainBinding by lazy { AppBarMainBinding.bind(findViewById(R.id.mainCoordinatorLayout)) }
    private val dayReport by lazy { binding.superVisorLayout.includeDayReport }
    private val drawer: DrawerLayout by lazy { findViewById(R.id.drawer_layout) }
    private val navView: View by lazy { findViewById(R.id.nav_view) }
    /**
     * The menu rows reach this adapter through setData.
     */
    private val navigationAdapter = NavigationAdapter()
    private val statusAdapter = SimpleAdapter<VisitStatus>(R.layout.item_status_visit)
    private val chartAdapter = SimpleAdapter<ChartData>(R.layout.item_chart_data)
    private val reportAdapter by lazy { DailyReportListAdapter(this, arrayListOf()) }
    /**
     * Last reply of the daily report, kept so that populateReport can draw it again under another
     * category without a network call.
     */
    private var saleList: List<ReportSaleItem> = emptyList()
    private var visitList: List<ReportVisitItem> = emptyList()
    /**
     * Set just before the camera opens and read in onActivityResult. It is a plain field, so after
     * the activity is recreated it is null and a camera result is then ignored.
     */
    private var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate, so the layout inflates in the chosen language.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The role is read once here; it fixes the toolbar, the visible layout and which refresh
        // listeners are installed.
        val isSuperVisor = pref.isSuperviser
        val toolbar = if (isSuperVisor) dayReport.superVisorToolbar else binding.merchantLayout.toolbar
        setSupportActionBar(toolbar)
        // The toggle is attached to the visible toolbar, and syncState draws the icon to match the
        // drawer's current state.
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        // The handler is set before the presenter fills the list, so the first click already
        // reaches openActivity.
        navigationAdapter.itemHandler = this
        navView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = navigationAdapter
        }
        presenter.setNavigationList(this, isSuperVisor)
        setProfiles()
        // The avatar is picked only after camera and storage access (MainPermissionsListener).
        navView.findViewById<View>(R.id.userImageView).onClick {
            Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(MainPermissionsListener(this))
                .check()
        }

        // The counter button syncs in both roles. Pull-to-refresh is wired below for merchants and
        // in initDailyReport for supervisors.
        binding.fab.onClick { sync() }
        if (isSuperVisor) {
            binding.merchantLayout.root.hide()
            initDailyReport()
        } else {
            binding.superVisorLayout.root.hide()
            binding.merchantLayout.swipeRefreshLayout.setOnRefreshListener { sync() }
        }
        presenter.statusNumbers(this)
        // Starting the service again while it already tracks is harmless, because
        // DefaultLocationService registers again only when its locationManager is null.
        if (pref.getGpsPreference().tracking == Const.TRUE) {
            startService(Intent(this, DefaultLocationService::class.java))
        }
    }

    /**
     * The spinner is switched on for both layouts. Only successfullySynced, errorSyncing or
     * errorMassage switch it off again.
     */
    private fun sync() {
        isSwipeRefreshLayout(true)
        presenter.loadConfig(this)
    }

    private fun initDailyReport() {
        // Today's date with the year, formatted for the current locale.
        dayReport.currentDayView.text = DateUtils.formatDateTime(this, System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        dayReport.openReportView.onClick { startActivity(Intent(this, ReportActivity::class.java)) }
        dayReport.openStorePointView.onClick { startActivity(Intent(this, StorePointsActivity::class.java)) }
        dayReport.openTasksView.onClick { startActivity(Intent(this, TaskListActivity::class.java)) }
        statusAdapter.onItemBind = VisitStatusBinder()
        // Two tiles per row. setVisitStatus supplies four of them.
        dayReport.statusRecyclerView.layoutManager = GridLayoutManager(this, 2)
        dayReport.statusRecyclerView.adapter = statusAdapter
        chartAdapter.onItemBind = ChartItemBinder()
        dayReport.chartRecyclerView.layoutManager = LinearLayoutManager(this)
        dayReport.chartRecyclerView.adapter = chartAdapter
        dayReport.categoryList.layoutManager = LinearLayoutManager(this)
        dayReport.categoryList.adapter = reportAdapter
        dayReport.dayReportBottom.changeCategoryView.onClick { showCategoryDialog() }
        dayReport.swipeRefreshLayout.setOnRefreshListener { sync() }
        // Loads the report once during setup; successfullySynced loads it again after every
        // supervisor sync.
        presenter.getDailyReports(this)
    }

    /**
     * The last row of ProfileListAdapter is the add-profile entry, so an empty Profile is appended
     * to hold its place.
     */
    private fun setProfiles() {
        // Called at startup and after an avatar change. It rebuilds the name, the avatar and the
        // profile list each time.
        val profile = presenter.getProfile()
        navView.findViewById<TextView>(R.id.userName).text = profile.name
        Glide.with(this).load(profile.profileUrl)
            .placeholder(R.drawable.ic_account_24dp)
            .error(R.drawable.ic_account_24dp)
            .into(navView.findViewById<ImageView>(R.id.userImageView))
        navView.findViewById<RecyclerView>(R.id.recyclerUserList).apply {
            layoutManager = LinearLayoutManager(context)
            // The profile list is read from the preferences each time this runs.
            adapter = ProfileListAdapter(context, pref.getProfList() + Profile(), this@MainActivity)
        }
    }

    override fun openActivity(type: Int) {
        // The drawer is closed first for every menu type, including types that start nothing.
        drawer.closeDrawer(GravityCompat.START)
        when (type) {
            Const.STORE -> startActivity(Intent(this, StorePointsActivity::class.java))
            Const.ADD_STORE -> startActivity(Intent(this, AddStorePointActivity::class.java))
            Const.TASK -> startActivity(Intent(this, TaskListActivity::class.java))
            Const.VISITS -> startActivity(Intent(this, VisitsActivity::class.java))
            // Today's clients on the map; days run from Monday = 1 to Sunday = 7.
            Const.GPS_TRACKING -> {
                // Calendar counts Sunday = 1 and Monday = 2 and so on, so Wednesday (4) becomes 3
                // and Sunday (1) becomes 7. The result is passed as a one-element JSON array.
                val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) 7 else it - 1 }
                startActivity(Intent(this, ClientListOnMapActivity::class.java)
                    .putExtra("dayOfWeek", Gson().toJson(listOf(day))))
            }
            Const.KNOWLEDGE -> startActivity(Intent(this, SupportActivity::class.java))
            Const.LANGUAGE -> showLanguageDialog()
            // The last fix from BaseLocationActivity; none yet means the location is still being detected.
            Const.LOCATION -> myLocation?.let { presenter.sendCurrentLocation(this, it) }
                ?: toastSH(getString(R.string.your_location_is_detecting_please_wait))
            Const.LOG_OUT -> alert(SignOutDialog(this))
            Const.SEND_LOG -> SendLogBottomSheetDialog(object : SendLogBottomSheetDialog.ItemHandler {
                override fun updateTitle(data: String) = LogUtils.shareFile(this@MainActivity, data)
            }).let { it.show(supportFragmentManager, it.tag) }
        }
    }

    private fun showLanguageDialog() {
        val dialogBinding = DialogLanguageBinding.inflate(layoutInflater)
        (if (pref.getUiLocale() == Const.LANGUAGE_CODE_UZ) dialogBinding.imageLanguageUz else dialogBinding.imageLanguageRu).show()
        val dialog = alert {
            setView(dialogBinding.root)
            setCancelable(true)
        }
        // Despite its name, sortByName chooses Russian and sortByDate chooses Uzbek.
        dialogBinding.sortByName.onClick {
            dialog.dismiss()
            presenter.setUiLocale(Const.LANGUAGE_CODE_RU)
            presenter.applyLocale(this)
        }
        dialogBinding.sortByDate.onClick {
            dialog.dismiss()
            presenter.setUiLocale(Const.LANGUAGE_CODE_UZ)
            presenter.applyLocale(this)
        }
        dialog.show()
    }

    private fun showCategoryDialog() {
        val dialogBinding = DialogChooseCategoryBinding.inflate(layoutInflater)
        // Any stored type other than "sales" or "visits" marks the category row.
        when (pref.categoryType()) {
            SALES -> dialogBinding.imageSales
            VISITS -> dialogBinding.imageVisits
            else -> dialogBinding.imageCategory
        }.show()
        val dialog = alert {
            setView(dialogBinding.root)
            setCancelable(true)
        }
        // Each row stores its type and redraws from the cached lists; no request is made.
        mapOf(CATEGORY to dialogBinding.sortByCategory, SALES to dialogBinding.sortBySales, VISITS to dialogBinding.sortByVisits)
            .forEach { (type, view) ->
                view.onClick {
                    dialog.dismiss()
                    pref.setCategoryType(type)
                    populateReport()
                }
            }
        dialog.show()
    }

    /**
     * Rows and chart follow Pref categoryType: "category" sums the day's sales by category,
     * "sales" by agent, "visits" lists each agent's planned, visited and actual visits. The totals
     * row goes last, where DailyReportListAdapter styles it; the chart shares the first column.
     */
    private fun populateReport() {
        val type = pref.categoryType()
        // In visits mode the three number columns carry planned, visited and fact counts, and the
        // row id is the agent id. For example, a row of planned 10, visited 7 and fact 6 becomes
        // summa 10.0, volume 7.0 and count 6.0.
        val rows = if (type == VISITS) {
            visitList.map { ExpandableListItem(it.agentId, it.agentName, it.planned?.toDouble(), it.visited?.toDouble(), it.fact?.toDouble()) }
        } else {
            // Sales rows are grouped by agent name for "sales" and by item name otherwise, with
            // the group key used as both id and name. Null sum, volume or count values add 0.
            // Example: (A, agent X, 100), (A, agent Y, 50) and (B, agent X, 30) give A 150 and B
            // 30 by category, or X 130 and Y 50 by agent.
            saleList.groupBy { if (type == SALES) it.agentName else it.name }.map { (name, items) ->
                ExpandableListItem(name, name, items.sumOf { it.sum ?: 0.0 }, items.sumOf { it.volume ?: 0.0 }, items.sumOf { it.count ?: 0.0 })
            }
        }
        // The total adds up the rows, so in visits mode its summa is the total planned. With the
        // example above, the total is 180.
        val total = ExpandableListItem(null, getString(R.string.total_title), rows.sumOf { it.summa ?: 0.0 },
            rows.sumOf { it.volume ?: 0.0 }, rows.sumOf { it.count ?: 0.0 })
        val title = when (type) {
            SALES -> R.string.sales_by_tp
            VISITS -> R.string.by_visits
            else -> R.string.sales_by_category
        }
        dayReport.dayReportBottom.titleView.setText(title)
        dayReport.chartTitleView.setText(title)
        // The column headers follow the same three-way choice as the rows.
        dayReport.type.setText(if (type == SALES || type == VISITS) R.string.agent_title else R.string.category)
        dayReport.sum.setText(if (type == VISITS) R.string.plan else R.string.summa)
        dayReport.volume.setText(if (type == VISITS) R.string.visited_ else R.string.volume)
        dayReport.of.setText(if (type == VISITS) R.string.fact else R.string.count)
        // The balance always comes from the sales list, even when the visits report is shown.
        dayReport.totalBalance.text = saleList.sumOf { it.sum ?: 0.0 }.formatDecimals()
        // With no rows, the list is emptied and the chart area is swapped for the no-data view.
        if (rows.isEmpty()) {
            reportAdapter.clear()
            dayReport.chartDataView.hide()
            dayReport.notDataView.show()
            return
        }
        // The total row is appended last, after the data rows.
        reportAdapter.updateList(ArrayList(rows + total))
        // Colours repeat every six rows, so the seventh row (index 6) gets the first colour. Each
        // slice carries its own summa and the total summa.
        val chart = rows.mapIndexed { i, row ->
            ChartData(CHART_COLORS[i % CHART_COLORS.size], row.name.orEmpty(), row.summa ?: 0.0, total.summa ?: 0.0)
        }
        // Old slices are removed first; otherwise each redraw would add to the previous pie.
        dayReport.chartDaily.clearChart()
        chart.forEach { dayReport.chartDaily.addPieSlice(PieModel(it.name, it.sum.toFloat(), it.color)) }
        chartAdapter.setData(chart)
        dayReport.notDataView.hide()
        dayReport.chartDataView.show()
    }

    override fun onLocationChanged(location: Location) {
        // Only the newest fix is kept. The LOCATION menu entry sends it.
        myLocation = location
    }

    override fun recreateUi() {
        recreate()
    }

    override fun setData(list: MutableList<ItemNavigation>) {
        navigationAdapter.setData(list)
    }

    /**
     * The pager is rebuilt on every emission, as its tab titles carry the counts; the open tab is
     * kept. The counter shows today's visits that wait for the sync.
     */
    override fun counts(list: List<Client>, notSync: Int, noSyncPhoto: Int) {
        // The counter is updated in both roles, but only merchants have the pager.
        binding.fab.count = notSync
        if (pref.isSuperviser) return
        val pager = binding.merchantLayout.pager
        // Replacing the adapter starts the pager at the first page, so the index read here is set
        // back afterwards.
        val current = pager.currentItem
        pager.adapter = MainPagerAdapter(supportFragmentManager, this, false, list).also { it.itemHandler = this }
        binding.merchantLayout.tabLayout.setupWithViewPager(pager)
        pager.currentItem = current
    }

    override fun visibleFab(visible: Boolean) {
        if (visible) binding.fab.show() else binding.fab.hide()
    }

    override fun loadedResponse(saleList: List<ReportSaleItem>?, visitList: List<ReportVisitItem>?) {
        // A null list is treated as empty, and the report then shows its no-data state.
        this.saleList = saleList.orEmpty()
        this.visitList = visitList.orEmpty()
        populateReport()
    }

    override fun setVisitStatus(visits: Visits) {
        // Always four tiles in this fixed order, each taking its colours and percent from the
        // matching part of Visits.
        statusAdapter.setData(listOf(
            VisitStatus(getString(R.string.visits), visits.visit.style.color, visits.visit.percent, visits.visit.style.background),
            VisitStatus(getString(R.string.order), visits.order.style.color, visits.order.percent, visits.order.style.background),
            VisitStatus(getString(R.string.photo), visits.photo.style.color, visits.photo.percent, visits.photo.style.background),
            VisitStatus(getString(R.string.gps_visits), visits.gps.style.color, visits.gps.percent, visits.gps.style.background)
        ))
    }

    override fun isSwipeRefreshLayout(isRefresh: Boolean) {
        // Both spinners are set, since the code does not track which layout is visible. The hidden
        // one has no visible effect.
        binding.merchantLayout.swipeRefreshLayout.isRefreshing = isRefresh
        dayReport.swipeRefreshLayout.isRefreshing = isRefresh
    }

    /**
     * The session settings are kept per database name, so the profile list is carried over to the
     * chosen profile's database, which gets that profile's own session. The next screen is the
     * sync unless that profile was already synced today.
     */
    override fun profileSwitchOnClick(position: Int, item: Profile) {
        // Tracking stops before the switch, so no new points are stored under the old profile.
        GpsUtils.stopTrackingService()
        // The profile list is read before the database name changes, while it still resolves
        // against the current profile's keys.
        val profiles = pref.getProfList()
        // A profile without a user id uses "default.db". Otherwise the user id and position id are
        // joined, so user "12" with position "3" gives "123.db".
        pref.saveDbName(if (item.userId == null) "default.db" else item.userId + item.positionId + ".db")
        // Writes the list under the new database name, so the chosen profile still sees every
        // profile.
        pref.saveProfiles(profiles)
        pref.userId = item.userId.orEmpty()
        pref.deviceToken = item.deviceToken.orEmpty()
        pref.baseUrl = item.baseUrl.orEmpty()
        pref.baseUrlName = item.baseUrlName.orEmpty()
        pref.server = item.server.orEmpty()
        pref.positionId = item.positionId.toString()
        pref.saveCurrentProfile(item)
        // syncTime is read after the switch, so it belongs to the chosen profile. The old screen
        // is then finished, so Back does not return to the previous profile.
        if (DateUtils.isToday(pref.syncTime)) startMainActivity(this) else SyncActivity.startSyncActivity(this)
        finish()
    }

    override fun addProfileOnClick() {
        // Login opens on top of this screen, so Back returns here if no profile is added.
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * The photo becomes the current profile's avatar (Profile.profileUrl), shown in the drawer.
     */
    fun showImagePickerOptions() {
        alert {
            setTitle(R.string.lbl_set_profile_photo)
            setCancelable(true)
            setItems(arrayOf(getString(R.string.lbl_take_camera_picture), getString(R.string.lbl_choose_from_gallery))) { _, which ->
                if (which == 0) {
                    // The file sits in the app's private files directory, named per user and
                    // position, so each profile keeps its own photo and a new shot overwrites it.
                    val file = File(filesDir, "profile_${pref.userId}_${pref.positionId}.jpg").also { photoFile = it }
                    // The camera app writes through a content URI from this FileProvider authority
                    // instead of a raw file path.
                    val uri = FileProvider.getUriForFile(this@MainActivity, "uz.salesdoctor.sd_audit.provider", file)
                    startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), Const.REQUEST_TAKE_PHOTO)
                } else {
                    // The gallery result comes back as a content URI in the result intent's data.
                    startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY)
                }
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the avatar unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // The camera yields the saved file path and the gallery yields the URI text; both are
        // stored as profileUrl, and Glide loads either in setProfiles. Unknown request codes end
        // here.
        val url = when (requestCode) {
            Const.REQUEST_TAKE_PHOTO -> photoFile?.absolutePath
            REQUEST_GALLERY -> data?.data?.toString()
            else -> null
        } ?: return
        val profile = presenter.getProfile()
        profile.profileUrl = url
        pref.saveCurrentProfile(profile)
        setProfiles()
    }

    /**
     * Signing out drops the current profile and stops the tracking; Login opens in a new task
     * with nothing left beneath it.
     */
    fun logOut(activity: Activity) {
        // Tracking stops first, so the service stores nothing for a profile that is being removed.
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(activity, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // finishAffinity then closes every activity of this task, so Back from Login cannot reach
        // any screen of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(activity)
    }

    override fun authError(context: Context) {
        // Any authentication failure signs the user out at once.
        logOut(this)
    }

    override fun error(errorMessage: String?) {
        errorSyncing(errorMessage)
    }

    override fun successfullySynced() {
        isSwipeRefreshLayout(false)
        toastSH(getString(R.string.successfully_refreshed))
        // The supervisor report is reloaded so that it reflects the data just synced.
        if (pref.isSuperviser) presenter.getDailyReports(this)
    }

    override fun errorSyncing(errorMessage: String?) {
        isSwipeRefreshLayout(false)
        // A null message falls back to a generic error text.
        toastSH(errorMessage ?: getString(R.string.error_happening))
    }

    override fun errorMassage(errorMessage: String) {
        isSwipeRefreshLayout(false)
        // Unlike errorSyncing, this shows a dialog that stays until the user taps OK.
        alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)
            okButton { }
        }.show()
    }

    /**
     * This screen is finished, so Back from the time zone screen does not come back here.
     */
    override fun openTimeZoneActivity() {
        val intent = Intent(this, TimeZoneChangeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START) else super.onBackPressed()
    }

    companion object {
        /**
         * These are the values stored through pref.setCategoryType and compared in populateReport.
         */
        private const val CATEGORY = "category"
        private const val SALES = "sales"
        private const val VISITS = "visits"
        /**
         * Must differ from Const.REQUEST_TAKE_PHOTO, because onActivityResult tells the two picks
         * apart by this code.
         */
        private const val REQUEST_GALLERY = 105
        /**
         * Opaque ARGB slice colours, used in turn by row index.
         */
        private val CHART_COLORS = intArrayOf(
            0xFF1565C0.toInt(), 0xFFFF8F00.toInt(), 0xFF2E7D32.toInt(),
            0xFFD32F2F.toInt(), 0xFF6A1B9A.toInt(), 0xFF00838F.toInt()
        )

        /**
         * A null context is ignored and nothing is started.
         */
        fun startMainActivity(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }
}
