/*
 * Shows a searchable, filterable list of client balances and opens a client's detail screen when a
 * row is tapped. The presenter loads the data and passes it back through setData, which keeps one
 * full copy and one working copy and builds a new adapter. The filter bottom sheet gets the
 * current filter values as arguments and returns new ones as a fragment result. filter() then
 * rebuilds the working copy from the full copy and pushes it, sorted, to the adapter. Text search
 * goes through the adapter's own filter, apart from these lists.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ActivityClientBalanceBinding
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.pojo.ClientList
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

import java.util.Locale

class ClientBalanceActivity : BaseNetworkActivity(), ClientBalanceContract.View,
    MaterialSearchView.OnQueryTextListener {

    /**
     * Created on first use, so the request in onCreate is the first thing that builds it.
     */
    private val presenter: ClientBalanceContract.Presenter by lazy { ClientBalancePresenter(this) }
    private var adapter: ClientBalanceAdapter? = null

    /**
     * Working list. filter() rebuilds it and its contents are what the adapter shows.
     */
    private val list = ArrayList<ClientList>()
    /**
     * Full unfiltered copy of the last data from setData. It is the source for every filter pass.
     */
    private val filterList = ArrayList<ClientList>()

    /**
     * Balance mode: 0 means all clients, 1 means negative balances, 2 means positive balances. Any
     * other value leaves the working list as it is.
     */
    private var filterClientBalance: Int = 0
    /**
     * Comma-separated territory ids. Empty means no territory filter.
     */
    private var filterClientTerritory: String = ""
    private var filterClientCategory: String = ""


    /**
     * Inflated lazily, so the view tree only exists once setContentView reads binding.root.
     */
    internal val binding: ActivityClientBalanceBinding by lazy {
        ActivityClientBalanceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the locale is already set when resources and views are
        // created.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = getString(R.string.client_balance)


        // Sent before the RecyclerView is configured. The adapter is attached later, in setData.
        presenter.requestClientBalance(this)

        with(binding) {
            searchView.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
                override fun onSearchViewShown() {
                }

                override fun onSearchViewClosed() {
                    // Shows the list again when search closes, in case it was hidden.
                    recyclerView.show()
                }
            })

            with(recyclerView) {
                layoutManager = LinearLayoutManager(this@ClientBalanceActivity)
                setHasFixedSize(true)
            }

            searchView.setOnQueryTextListener(this@ClientBalanceActivity)
            searchView.setBackgroundColor(ContextCompat.getColor(this@ClientBalanceActivity, R.color.gray_100))
            searchView.setTextColor(ContextCompat.getColor(this@ClientBalanceActivity, R.color.black))
            searchView.setBackIcon(ContextCompat.getDrawable(this@ClientBalanceActivity, R.drawable.ic_arrow_back_black_24dp))
            searchView.setCloseIcon(ContextCompat.getDrawable(this@ClientBalanceActivity, R.drawable.ic_close_black_24dp))
        }

        setFragmentResultListener()
    }

    private fun setFragmentResultListener() {
        // The sheet must post its result under this key. Missing values fall back to 0 or empty,
        // which clears the matching filter.
        supportFragmentManager.setFragmentResultListener(
            "request_key",
            this
        ) { _, result ->
            filterClientBalance = result.getInt("balance_key", 0)
            filterClientTerritory = result.getString("territories_key", "")
            filterClientCategory = result.getString("categories_key", "")

            filter()
        }
    }

    /**
     * Example: with mode 1, a client whose balances are [5, -3] is added when the loop reaches -3,
     * then the loop stops, so each client is added at most once.
     */
    private fun filter() {
        // 0 - all clients, 1 - any negative balance, 2 - any positive balance
        when (filterClientBalance) {
            0 -> {
                list.clear()
                list.addAll(filterList)
            }
            1 -> {
                list.clear()
                filterList.forEach {
                    for (currency in it.currencies) {
                        if (currency.balance.toDouble() < 0.0) {
                            list.add(it)
                            break
                        }
                    }
                }
            }
            2 -> {
                list.clear()
                filterList.forEach {
                    for (currency in it.currencies) {
                        if (currency.balance.toDouble() > 0.0) {
                            list.add(it)
                            break
                        }
                    }
                }
            }
        }
        // This local shadows the field, so the full copy is left untouched while the category and
        // territory passes swap items through it.
        val filterList = ArrayList<ClientList>()
        val categoryList = filterClientCategory.split(",")
        val categoryTerritory = filterClientTerritory.split(",")

        // Example: "a,b" splits to ["a","b"], so a client with categoryId "b" is kept. Ids must
        // match exactly, and spaces around commas are not trimmed.
        if (filterClientCategory.isNotEmpty()) {
            filterList.clear()
            filterList.addAll(list)
            list.clear()
            filterList.onEach {
                if (categoryList.any { category -> category == it.categoryId }
                ) {
                    list.add(it)
                }
            }
        }
        // Runs after the category pass on what that pass kept, so both filters must match.
        if (filterClientTerritory.isNotEmpty()) {
            filterList.clear()
            filterList.addAll(list)
            list.clear()
            filterList.onEach {
                if (categoryTerritory.any { territory -> territory == it.territoryId }
                ) {
                    list.add(it)
                }
            }
        }
        // Sorts by the first letter of the name only, so names that share a first letter keep
        // their earlier relative order.
        adapter?.updateData(ArrayList(list.sortedBy { it.name.first().toString().uppercase(Locale.ROOT) }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_client_balance, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // Opens the search view. Back closes it again, in onBackPressed.
            R.id.search -> {
                binding.searchView.showSearch(true)
            }
            R.id.action_filter -> {
                val bottomSheetDialog = FilterClientBalanceBottomSheetDialog()
                // Passes the current filter state to the sheet under the same keys the result
                // listener reads, so the sheet can start from it.
                val bundle = bundleOf(
                    Pair("balance_key", filterClientBalance),
                    Pair("territories_key", filterClientTerritory),
                    Pair("categories_key", filterClientCategory)
                )
                bottomSheetDialog.arguments = bundle
                bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.tag)
            }
        }
        // Every item, including handled ones, still returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back closes an open search first. Only a second press leaves the screen.
        if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stored filter values are not applied here, so new data appears unfiltered until the filter
     * sheet returns a result.
     */
    override fun setData(list: ArrayList<ClientList>) {
        this.list.clear()
        this.list.addAll(list)
        filterList.clear()
        filterList.addAll(list)

        // Sorts the caller's list in place, and that list becomes the adapter's data. The two
        // member lists keep the order they had when they were copied.
        list.sortBy {
            it.name.first().toString().uppercase(Locale.ROOT)
        }

        adapter = ClientBalanceAdapter(list)
        // The database lookup runs on an IO coroutine. Clients missing from the local database get
        // a snackbar instead of a detail screen.
        adapter?.onItemClick = {
            val service = DbServiceImpl()
            CoroutineScope(Dispatchers.IO).launch {
                val clientDb = service.getClientByIdWithoutSingle(it.clientId)
                if (clientDb != null) {
                    ClientDetailActivity.startDetailActivity(
                        this@ClientBalanceActivity,
                        it.clientId
                    )
                } else {
                    Snackbar.make(
                        binding.recyclerView,
                        getString(R.string.client_not_found),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Hides the list and the empty view while loading.
     */
    override fun showProgressBar() {
        binding.recyclerView.gone()
        binding.emptyData.gone()
        binding.progress.visible()
    }

    override fun hideProgressBar() {
        binding.progress.gone()
    }

    override fun emptyData() {
        binding.recyclerView.gone()
        binding.progress.gone()
        binding.emptyData.visible()
    }

    override fun showDataView() {
        binding.recyclerView.visible()
        binding.progress.gone()
        binding.emptyData.gone()
    }

    /**
     * Changes only the text and its color. Whether the empty view is visible is left to emptyData
     * and showDataView.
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
     * Stops tracking, lets the presenter log out, then opens login in a cleared task. The context
     * must be an Activity for the finishAffinity cast.
     */
    private fun logOut(context: Context){
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(context as Activity)
    }

    /**
     * Before setData creates the adapter, queries are ignored. Returning false leaves handling to
     * the search view.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (adapter != null) {
            adapter!!.filter?.filter(query)
        }
        return false
    }

    /**
     * Filters on every keystroke, with the same adapter filter as submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (adapter != null) {
            adapter!!.filter?.filter(newText)
        }
        return false
    }
}
