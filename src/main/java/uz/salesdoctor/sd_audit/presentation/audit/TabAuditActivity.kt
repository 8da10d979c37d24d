/*
 * Loads one audit and the current client from the database, builds a tabbed pager of product
 * fragments, and on the done button gathers each page's results into one AuditResult and saves it.
 * The two loads run on their own, so saving waits until both lateinit fields are set. The pager
 * adapter only exists after the audit loads. Until then, sort, search, save and back handling each
 * see zero pages; after that, each walks every page through instantiateItem and casts it to
 * PagerAuditFragment. Back presses check the pages for unsaved edits and ask before leaving.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.AuditPagerAdapter
import uz.salesdoctor.sd_audit.adapter.TabAuditAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.AuditTabLayoutBinding
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView
import uz.salesdoctor.sd_audit.extensions.hideAnimWithScale
import uz.salesdoctor.sd_audit.extensions.isTrue
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.showAnimWithScale
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.utils.ItemOffset
import unnamed.alert
import unnamed.cancelButton
import unnamed.hideKeyBoard
import unnamed.okButton
import unnamed.toastSH

class TabAuditActivity : BaseNetworkActivity() {
    private val binding by lazy { AuditTabLayoutBinding.inflate(layoutInflater) }
    private var adapter: TabAuditAdapter? = null
    /**
     * Stays null until the audit subscription succeeds, so every loop falls back to a count of 0
     * and touches no page before then.
     */
    private var pagerAdapter: AuditPagerAdapter? = null
    /**
     * Set asynchronously from the audit subscription; the done button checks isInitialized before
     * saving.
     */
    private lateinit var audit: Audit
    private lateinit var client: Client

    private val preferenceManager = PrefStorage.preferenceManager
    private val dbServiceImpl = DbServiceImpl()
    /**
     * Taken when the activity object is built and saved later as visitStartTime, so a visit runs
     * from screen creation to save.
     */
    private val startTime = System.currentTimeMillis()
    private var isSortByDone = false
    /**
     * Set once the first foreign product is found and never reset; decides both the pager setup
     * and whether tabs are shown.
     */
    private var hasOthers = false

    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra becomes an empty id, which is passed to getAuditById as is.
        val auditId = intent.getStringExtra("auditId") ?: ""
        // True only when the extra is exactly 1; a missing extra defaults to 0 and gives false.
        val edit = intent.getIntExtra("edit", 0) == 1

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            ItemOffset.ItemOffsetDecoration(
                this,
                R.dimen.divider_height
            )
        )
        binding.recyclerView.setHasFixedSize(true)

        // On error this only toasts and stays open, leaving audit unset and the pager null, so
        // done, sort and search do nothing.
        manageDisposable(dbServiceImpl.getAuditById(auditId)
            .subscribe({
                audit = it
                title = it.name

                // Tabs are only shown when the audit contains products that are not ours
                run loop@{
                    // return@loop leaves the forEach at the first product whose is_our is false; a
                    // null is_our does not count. For flags [true, null, false] the scan stops at
                    // the third item. A null products list leaves hasOthers false.
                    it.products?.forEach { product ->
                        if (product.is_our == false) {
                            hasOthers = true
                            return@loop
                        }
                    }
                }

                pagerAdapter = AuditPagerAdapter(supportFragmentManager, this, hasOthers, auditId, edit)
                binding.pager.adapter = pagerAdapter
                // Linked after the adapter is assigned so the tab strip is built from the pager's
                // pages.
                binding.auditTab.setupWithViewPager(binding.pager)
                binding.auditTab.showHide(hasOthers)
            }, {
                toastSH(getString(R.string.error) + " " + it.localizedMessage)
            }))

        // The client id comes from stored preferences; unlike a failed audit load, a failed client
        // load closes the screen.
        manageDisposable(dbServiceImpl.getClientById(preferenceManager.clientId)
                .subscribe({
                    client = it
                }, {
                    toastSH(getString(R.string.error) + " " + it.localizedMessage)
                    finish()
                }))

        binding.doneCard.onClick {
            // The keyboard is hidden on every tap, even when saving is skipped because a load has
            // not finished.
            if (::audit.isInitialized && ::client.isInitialized) savePagerResult()
            hideKeyBoard()
        }
        binding.sortByCard.onClick {
            // The flag flips on each tap and the icon shows the new state; every page then gets
            // the same value.
            isSortByDone = !isSortByDone
            if (isSortByDone)
                binding.checkImageView.setImageResource(R.drawable.ic_playlist_add_check_selected)
            else
                binding.checkImageView.setImageResource(R.drawable.ic_playlist_add_check)


            // instantiateItem hands back the page fragment so each one can be told directly; the
            // cast throws if a page is not a PagerAuditFragment.
            repeat(pagerAdapter?.count ?: 0) { page ->
                val page = pagerAdapter?.instantiateItem(binding.pager, page) as PagerAuditFragment
                page.showCheckedProducts(isSortByDone)
            }
        }

        binding.searchView.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submitted query and each text change both apply the same filter to all pages.
                repeat(pagerAdapter?.count ?: 0) { page ->
                    val page = pagerAdapter?.instantiateItem(binding.pager, page) as PagerAuditFragment
                    page.filterProduct(query)
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                repeat(pagerAdapter?.count ?: 0) { page ->
                    val page = pagerAdapter?.instantiateItem(binding.pager, page) as PagerAuditFragment
                    page.filterProduct(newText)
                }
                return false
            }
        })
        binding.searchView.setBackgroundColor(resources.getColor(R.color.gray_100))
        binding.searchView.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {
                // The bottom buttons hide while the search bar is open and return when it closes.
                binding.bottomLayout.hideAnimWithScale()
            }

            override fun onSearchViewClosed() {
                binding.bottomLayout.showAnimWithScale()
            }
        })
    }

    private fun savePagerResult() {
        val result = AuditResult()
        result.date = System.currentTimeMillis()
        result.statusEnum = StatusEnum.SAVED
        result.auditId = audit.id
        result.clientId = client.id
        result.name = audit.name ?: ""
        var step = 0
        val resultList = ArrayList<ResultProduct>()

        repeat(pagerAdapter?.count ?: 0) { page ->
            val page = pagerAdapter?.instantiateItem(binding.pager, page) as PagerAuditFragment
            // repeat is inline, so this return leaves savePagerResult itself: if any page yields
            // null, nothing is saved and the screen stays open.
            val resultPage = page.getResult() ?: return
            step += resultPage.size
            resultList.addAll(resultPage)
        }

        // Shows answered over total. If pages return 3 and 2 items and the audit has 10 products,
        // this gives "5/10"; with a null products list the total reads "null".
        result.statusText = "${step}/${audit.products?.size}"
        result.products = resultList

        result.visitStartTime = startTime
        result.visitEndTime = System.currentTimeMillis()

        // Success closes the screen; failure toasts the message and keeps the entered data on
        // screen.
        manageDisposable(dbServiceImpl.saveAuditResult(result)
            .subscribe({
                Log.d("ssss", "audit result saved $result")
                finish()
            }, {
                Log.d("ssss", "audit result not  saved")
                toastSH(it.localizedMessage)
            }))
    }

    private fun saveResult() {
        val result = AuditResult()
        result.date = System.currentTimeMillis()
        result.statusEnum = StatusEnum.SAVED
        result.auditId = audit.id
        result.clientId = client.id
        result.name = audit.name ?: ""
        val resultList = adapter?.resultProductList

        // A null list from the adapter stops the save with a prompt to fill the required fields.
        if (resultList == null) {
            toastSH(getString(R.string.please_complete_all_required_fields))
            return
        }
        // Ready only when a product list exists and the result count matches it exactly.
        if (audit.products?.size != null && resultList.size == audit.products?.size) {
            result.ready = true
        }

        // If any required flag is set, an incomplete result is refused. For example, 8 results for
        // 10 products with price_required set shows a toast and saves nothing.
        if (audit.face_required.isTrue() || audit.price_required.isTrue()
                || audit.store_required.isTrue() || audit.sold_required.isTrue()
        ) {
            if (!result.ready) {
                toastSH(getString(R.string.please_complete_all_fields))
                return
            }
        }

        result.statusText = "${resultList.size}/${audit.products?.size}"
        result.products = resultList

        result.visitStartTime = startTime
        result.visitEndTime = System.currentTimeMillis()

        manageDisposable(dbServiceImpl.saveAuditResult(result)
            .subscribe({
                Log.d("ssss", "audit result saved")
                finish()
            }, {
                Log.d("ssss", "audit result not  saved")
                toastSH(it.localizedMessage)
            }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes through onBackPressed, so it gets the same search-close and
        // unsaved-change checks.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        else if(item.itemId == R.id.search)
            binding.searchView.showSearch(true)
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // An open search bar is closed first and takes the back press.
        if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
            return
        }
        // The first page with changes shows the dialog and stops the scan, so only one dialog
        // appears.
        for (page in 0 until (pagerAdapter?.count ?: 0)) {
            val pageItem =
                pagerAdapter?.instantiateItem(binding.pager, page) as PagerAuditFragment
            if (pageItem.hasAnyChangeAdapter()) {
                showAlertDialogDelete()
                return
            }
        }
        super.onBackPressed()
    }

    private fun showAlertDialogDelete() {
        alert {
            setTitle(getString(R.string.attention))
            setMessage(getString(R.string.the_entered_data_for_this_product))

            // OK leaves without saving; cancel just closes the dialog and keeps the screen.
            okButton { finish() }
            cancelButton(getString(R.string.cancel)) {}
            show()
        }
    }
}
