/*
 * Shows the user's store points in two ways: as tabs in a ViewPager, one tab per visit day, and as
 * a searchable flat list. In onCreate the presenter is asked for the client list, and the result
 * arrives in listLoaded. listLoaded caches it in originalList and calls filterList. filterList
 * reads the selected filter items from pref, keeps the matching stores and hands them to
 * populateList, which rebuilds the tab map and both adapters. The bottom-sheet callback, an
 * EventBus MessageEvent and an OK activity result each re-run filterList on the cached list.
 * dayOfWeek and filterStorePojoList carry the current tab position and the filtered ids to the map
 * screen as JSON extras.
 */
package uz.salesdoctor.sd_audit.presentation.store_point

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.alert
import unnamed.okButton
import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.StoreListAdapter
import uz.salesdoctor.sd_audit.adapter.StorePointPagerAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.databinding.ActivityStorePointsBinding
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.FilterResultPojo
import uz.salesdoctor.sd_audit.pojo.StorePointPojo
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.store_point.filter.MessageEvent
import uz.salesdoctor.sd_audit.presentation.store_point.filter.StorePointFilterBottomSheetDialog
import uz.salesdoctor.sd_audit.presentation.store_point.qrcode.QrCodeSetActivity
import uz.salesdoctor.sd_audit.presentation.store_point.storepointmap.StorePointMapActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.openActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils

class StorePointsActivity : BaseNetworkActivity(), StorePointContract.View,
    MaterialSearchView.OnQueryTextListener {
    /**
     * Created on first access, which is the getClientList call in onCreate.
     */
    private val presenter: StorePointPresenter by lazy {
        StorePointPresenter(this)
    }
    /**
     * Compared with requestCode in onActivityResult to choose whether the list is filtered again.
     */
    private  val FILTER_REQUEST_CODE = 11
    /**
     * Holds exactly one pager position. It starts as [0] in onCreate, and onPageSelected replaces
     * it, so selecting the third tab leaves [2].
     */
    var dayOfWeek = mutableListOf<Int>()
    /**
     * Ids of the stores that passed the last filterList run. populateList clears and refills it,
     * so it always matches the list currently shown.
     */
    var filterStorePojoList:MutableList<String> = mutableListOf()
    var fragmentCommunicator: StorePointsActivity.ItemHandler ?= null
    /**
     * The unfiltered presenter result, kept so each filter run starts from the full list instead
     * of narrowing the previous result. It is null until listLoaded, and filterList then produces
     * an empty list.
     */
    private var originalList: List<StorePointPojo>? = null
    private var mapFragment: Fragment?= null
    private var globalMenuItem: Menu? = null
    private var isMapFragmentShown = false
    private var storeListAdapter :StoreListAdapter?= null
    var itemHandler: ItemHandler?=null
    private val binding: ActivityStorePointsBinding by lazy {
        ActivityStorePointsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the locale is already applied when the base class and the
        // layout are set up.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Besides toggling the icon, this can set pref.isStoreFilter to true through isFilter.
        showFilterIcon()


        // The stores come back through listLoaded; errors come back through errorMassage or
        // authError.
        presenter.getClientList(this)
        // Default tab position, used if the user opens the map without ever changing tabs.
        dayOfWeek.add(0)
        binding.searchView.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {
            }

            // Closing search swaps the flat result list back for the tabbed view, the reverse of
            // the search icon click.
            override fun onSearchViewClosed() {
                binding.recyclerView.hide()
                binding.tabLayout.show()
                binding.pager.show()
            }
        })

        binding.filter.setOnClickListener {
            // Applying the bottom sheet re-filters the cached list and refreshes the filter icon.
            val filterDialog = StorePointFilterBottomSheetDialog(object: StorePointFilterBottomSheetDialog.ItemHandler{
                override fun filter() {
                    filterList()
                    showFilterIcon()
                }

            })
            filterDialog.show(supportFragmentManager,filterDialog.tag)
        }


        binding.searchIconView.setOnClickListener {
            binding.searchView.showSearch()
            binding.tabLayout.hide()
            binding.pager.hide()
            binding.recyclerView.show()
        }

        binding.fab.setOnClickListener {
            // Both values go as JSON strings, a List<Int> and a List<String>, so the map screen
            // must parse them back with the same element types.
            openActivity(StorePointMapActivity::class){
                it.putExtra("dayOfWeek",Gson().toJson(dayOfWeek))
                it.putExtra("clientIdList",Gson().toJson(filterStorePojoList))

            }
        }

        binding.fabQr.setOnClickListener {
            // The boolean extra tells QrCodeSetActivity it was opened in QR-check mode.
            startActivity(Intent(this,QrCodeSetActivity::class.java).apply {
                putExtra("checkQrCode",true)
            })
        }
    }

    override fun error(errorMessage: String?) {

    }

    override fun errorMassage(errorMessage: String) {
        alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)
            okButton { }
            show()
        }
    }

    override fun successfullySynced() {
        toastSH(getString(R.string.successfully_refreshed))
    }

    override fun errorSyncing(errorMessage: String?) {
        // Falls back to a generic message when the presenter passes null.
        toastSH(errorMessage ?: getString(R.string.error_happening))
    }

    override fun authError(context: Context) {
        // Tracking stops and the session is cleared before the login screen opens. finishAffinity
        // then closes this activity and those below it in the task, so Back cannot return to
        // signed-in screens.
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    override fun openTimeZoneActivity() {
        val intent = Intent(this, TimeZoneChangeActivity::class.java)
        // CLEAR_TOP plus finish removes this screen while the time zone is being changed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /*
    * List loading callback from presenter
    * When load list include populatingList action*/
    override fun listLoaded(list: List<StorePointPojo>) {
        originalList = list
        filterList()
    }

    /*
    * List initializing steps with adapter,recycler view and others*/
    private fun populateList(list: List<StorePointPojo>) {
        // Keys are strings in a sorted map: "0" holds every store, and each other key is one token
        // of a store's slash-separated visitDays. For example, visitDays "1/3" adds the store
        // under "1" and "3". Keys sort as strings, so "10" would come before "2".
        val pagerList = sortedMapOf("0" to list)
        var daysOfPojo: List<String>?
        for (pojo in list) {
            daysOfPojo = pojo.visitDays?.split("/")
            if (daysOfPojo != null) {
                for (day in daysOfPojo) {
                    if (pagerList.containsKey(day)) {
                        // The stored value is a read-only list, so it is copied, changed and put
                        // back. The id scan stops a store from appearing twice, for example with
                        // visitDays "1/1", or with a "0" token, whose list already holds every
                        // store.
                        val mutableList = (pagerList.get(day)!!).toMutableList()
                        var containsPojo: StorePointPojo? = null
                        for (storePointPojo in mutableList) {
                            if (storePointPojo.id.equals(pojo.id)) {

                                containsPojo = storePointPojo
                                break
                            }

                        }
                        if (containsPojo == null) {
                            mutableList.add(pojo)
                        }
                        pagerList.put(day, mutableList.toList())

                    } else {
                        pagerList.put(day, listOf(pojo))
                    }
                }
            }
        }

        //--------getting id of every filter client ------
        filterStorePojoList.clear()
        for (storePointPojo in list) {
            filterStorePojoList.add(storePointPojo.id)
        }
        // A new adapter over a copy of the list is built on every filter run. Search queries then
        // filter only the currently filtered stores.
        storeListAdapter = StoreListAdapter(this,ArrayList(list),pref.isSuperviser)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = storeListAdapter
        storeListAdapter?.onItemClick = {
            ClientDetailActivity.startDetailActivity(this@StorePointsActivity,it.id)
        }
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setBackgroundColor(resources.getColor(R.color.gray_100))
        binding.searchView.setTextColor(resources.getColor(R.color.black))
        binding.searchView.setBackIcon(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
        binding.searchView.setCloseIcon(resources.getDrawable(R.drawable.ic_close_black_24dp))
        // The pager is rebuilt from pagerList each time, so the tabs follow the current filter
        // result.
        binding.pager.adapter = StorePointPagerAdapter(supportFragmentManager, this, pagerList)
        binding.tabLayout.setupWithViewPager(binding.pager)

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Stores the pager position, not the day key it shows.
                dayOfWeek.clear()
                dayOfWeek.add(position)

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
    override fun onStart() {
        super.onStart()
        // Registered only while started, so MessageEvents posted while the activity is stopped are
        // not delivered here.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. It then rebuilds the list
     * and the icon the same way the bottom-sheet callback does.
     */
    @Subscribe
    fun onMessageEvent(messageEvent: MessageEvent) {
        filterList()
        showFilterIcon()


    }

    /**
     * Returns true as soon as any agent, category, day or type item is selected, setting
     * pref.isStoreFilter to true on the way. It never sets that flag to false, and equipment
     * selections are not checked here.
     */
    private fun isFilter(): Boolean{
        for (agentsName in pref.getAgentList()) {
            if (agentsName.selected) {
                pref.isStoreFilter = true
                return true
            }
        }
        for (categoriesName in pref.getClientCategoryList()) {
            if (categoriesName.selected) {
                pref.isStoreFilter = true
                return true
            }
        }
        for (daysName in pref.getFilterDays()) {
            if (daysName.selected) {
                pref.isStoreFilter = true
                return true
            }
        }

        for (typesName in pref.getClientTypeList()) {
            if (typesName.selected) {
                pref.isStoreFilter = true
                return true
            }
        }
        return false
    }

    fun showFilterIcon(){
        if(isFilter()){
            binding.filterIconView.show()
        }else{
            binding.filterIconView.gone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // refilter only for the filter request with an OK result
        if (requestCode == FILTER_REQUEST_CODE) {
            // The filter itself is read from pref, so the contents of data are never used, but a
            // null data still skips the refresh.
            if (resultCode == Activity.RESULT_OK && data != null) {
                filterList()
            }else{
                Log.d("result", "Error")
            }
        }else{
            Log.d("result", "Other result come")
        }
    }
    /**
     * For each criterion, a null or empty pref list becomes null, and otherwise the selected items
     * are kept. Both null and an empty selection mean that criterion does not restrict anything. A
     * store must match every active criterion, and within one criterion matching any selected item
     * is enough. For example, categories {A} and agents {X, Y} keep a store of category A whose
     * agentString contains X or Y.
     */
    fun filterList(){
        val filter = FilterResultPojo()
        // Each getter is also tested for null, so a null list from pref leaves the criterion unset
        // instead of failing.
        filter.days = if (pref.getFilterDays() == null || pref.getFilterDays().isEmpty()) null else ArrayList(pref.getFilterDays().filter { it.selected })
        filter.clientTypeList = if (pref.getClientTypeList() == null || pref.getClientTypeList().isEmpty()) null else ArrayList(pref.getClientTypeList().filter { it.selected })
        filter.categoryTypeList = if (pref.getClientCategoryList() == null || pref.getClientCategoryList().isEmpty()) null else ArrayList(pref.getClientCategoryList().filter { it.selected })
        filter.agentList = if (pref.getAgentList() == null  || pref.getAgentList().isEmpty()) null else ArrayList(pref.getAgentList().filter { it.selected })
        filter.clientEquipmentList = if (pref.getClientEquipmentList() == null || pref.getClientEquipmentList().isEmpty()) null else ArrayList(pref.getClientEquipmentList().filter { it.selected })


        val filterPojo:MutableList<StorePointPojo> = mutableListOf()

        originalList?.let {
            for (pojo in it) {
                // filter by category
                var byCategory = true
                val categoryTypeList = filter.categoryTypeList
                if (categoryTypeList != null && !categoryTypeList.isEmpty()) {
                    byCategory = false
                    for (category: FilterItem in categoryTypeList) {
                        // The store's category must equal one selected category id.
                        if (category.id == pojo.category) {
                            byCategory = true
                        }
                    }
                }
                if (!byCategory) {
                    continue
                }

                var byAgent = true
                val agentList = filter.agentList
                if (agentList != null && !agentList.isEmpty()) {
                    byAgent = false
                    for (agent: FilterItem in agentList) {
                        // Agent names are tested with contains() on the store's agentString. A
                        // store with null agentString never passes an active agent filter.
                        if ((pojo.agentString != null) && (agent.name != null) && pojo.agentString!!.contains(
                                agent.name!!
                            )
                        ) {
                            byAgent = true
                        }
                    }
                }
                if (!byAgent) {
                    continue
                }

                var byType = true
                val clientTypeList = filter.clientTypeList
                if (clientTypeList != null && !clientTypeList.isEmpty()) {
                    byType = false
                    for (type: FilterItem in clientTypeList) {
                        // The store's typeId must equal one selected type id.
                        if (type.id == pojo.typeId) {
                            byType = true
                        }
                    }
                }
                if (!byType) {
                    continue
                }

                var byDay = true
                val days = filter.days
                if (days != null && !days.isEmpty()) {
                    byDay = false
                    for (day: FilterItem in days) {
                        // The raw visitDays string is tested with contains, so day id "3" matches
                        // visitDays "1/3".
                        if ((pojo.visitDays != null) && pojo.visitDays!!.contains(day.id)) {
                            byDay = true
                        }
                    }
                }
                if (!byDay) {
                    continue
                }
                var byIsInventory = true
                val clientEquipmentList = filter.clientEquipmentList
                if (clientEquipmentList != null && !clientEquipmentList.isEmpty()) {
                    byIsInventory = false
                    for (equipment: FilterItem in clientEquipmentList) {
                        // Id "0" keeps stores with inventory and id "1" keeps stores without it.
                        // Selecting both keeps every store.
                        if (equipment.id == "0" && pojo.hasInventor || equipment.id == "1" && !pojo.hasInventor) {
                            byIsInventory = true
                        }
                    }
                }
                if (!byIsInventory) {
                    continue
                }
                // Every failed criterion, including type, has already hit continue, so any store
                // that reaches this point is added.
                if (byCategory && byAgent && byDay && byIsInventory) {
                    filterPojo.add(pojo)
                }


            }
        }

        // Runs even when the result is empty or originalList is null, which clears the tabs and
        // the list.
        populateList(filterPojo)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Filtering is delegated to the adapter's Filter. It does nothing before populateList has
        // created an adapter.
        storeListAdapter?.filter?.filter(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        storeListAdapter?.filter?.filter(newText)
        return false
    }


    override fun onBackPressed() {
       // Back first closes an open search and restores the tabbed view. Only when no search is
       // open does it leave the screen.
       if(binding.searchView.isSearchOpen){
           binding.searchView.closeSearch()
           binding.recyclerView.hide()
           binding.tabLayout.show()
           binding.pager.show()
       }else{
           super.onBackPressed()
       }

    }


    // call back to communicate with fragment and activity for refresh map
    interface ItemHandler {
        /**
         * Passes a list of integers to the implementer, which this file types as the
         * fragmentCommunicator and itemHandler fields.
         */
        fun changeLocation(position: List<Int>)
    }
}
