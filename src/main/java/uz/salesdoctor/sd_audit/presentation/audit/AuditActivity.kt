/*
 * Shows one audit's product list for the client stored in preferences, lets the user fill it in,
 * and saves it as an audit result. onCreate loads the audit by the id from the intent and, in edit
 * mode, the client's earlier result, then builds an AuditAdapter over them, while the client is
 * loaded in parallel. The done button gathers the adapter's product results into an AuditResult
 * and writes it through DbServiceImpl, closing the screen on success. Search queries feed the
 * adapter's filter, and back navigation asks for confirmation when the adapter reports changes.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.alert
import unnamed.cancelButton
import unnamed.hideKeyBoard
import unnamed.okButton
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.AuditAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.AuditListLayoutBinding
import uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview.MaterialSearchView
import uz.salesdoctor.sd_audit.extensions.get
import uz.salesdoctor.sd_audit.extensions.hideAnimWithScale
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.showAnimWithScale
import uz.salesdoctor.sd_audit.extensions.stringText
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.utils.ItemOffset

class AuditActivity : BaseNetworkActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Inflated lazily, on first use in setContentView, so it is created after the locale call at
     * the top of onCreate.
     */
    val binding by lazy { AuditListLayoutBinding.inflate(layoutInflater) }

    val preferenceManager: PreferenceManager = PrefStorage.preferenceManager
    private val dbServiceImpl = DbServiceImpl()
    /**
     * Assigned only inside the getAuditById subscription, so it is unset until that query
     * delivers.
     */
    lateinit var audit: Audit
    /**
     * Assigned asynchronously from getClientById; if that load fails the activity finishes.
     */
    private lateinit var client: Client
    /**
     * Stays null until the audit has loaded, so every use goes through a safe call.
     */
    var adapter: AuditAdapter? = null
    /**
     * Captured when the activity object is constructed and saved as the visit start time.
     */
    private val startTime = System.currentTimeMillis()
    private var isSortByDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is inflated, so later resource lookups
        // happen after it.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ItemOffset.ItemOffsetDecoration(this, R.dimen.divider_height))
        binding.recyclerView.setHasFixedSize(true)
        // The id of the audit to open; a missing extra is passed on as an empty id, not as null.
        val auditId = intent.getStringExtra("auditId")
        // Edit mode is on only when the extra equals 1; a missing extra defaults to 0, which means
        // a new result.
        val edit = intent.getIntExtra("edit", 0) == 1

        manageDisposable(dbServiceImpl.getAuditById(auditId ?: "")
            .subscribe({
                audit = it
                title = it.name
                if (edit) {
                    // In edit mode the client's saved result for this audit is loaded as well and
                    // handed to the adapter, so the list opens with the earlier answers.
                    manageDisposable(dbServiceImpl.getAuditResultByClientAndAuditId(
                        preferenceManager.clientId, auditId ?: ""
                    ).subscribe({ auditResult ->
                        adapter = AuditAdapter(
                            this, audit, auditResult,
                            preferenceManager.baseUrl, preferenceManager.getAuditConfig().showOutOfStock == 1
                        )
                        binding.recyclerView.adapter = adapter
                        // The adapter is given the RecyclerView after it is attached, which it may
                        // use to reach its item views.
                        adapter?.setRecyclerView(binding.recyclerView)
                    }, { err -> toastSH(this, getString(R.string.error) + " " + err.localizedMessage) })
                    )
                } else {
                    // In a new audit the adapter gets null in place of a saved result.
                    adapter = AuditAdapter(
                        this, it, null, preferenceManager.baseUrl, preferenceManager.getAuditConfig().showOutOfStock == 1
                    )
                    binding.recyclerView.adapter = adapter
                    adapter?.setRecyclerView(binding.recyclerView)
                }
            }, { err ->
                toastSH(this, getString(R.string.error) + " " + err.localizedMessage)
            })
        )

        // Runs in parallel with the audit query. Either can finish first, so saveResult checks
        // that both fields are set.
        manageDisposable(dbServiceImpl.getClientById(preferenceManager.clientId).subscribe({ client = it }, { err ->
            toastSH(this, getString(R.string.error) + " " + err.localizedMessage)
            finish()
        }))

        binding.doneButton.onClick {
            saveResult()
            hideKeyBoard()
        }

        binding.sortByDone.onClick {
            // Each press flips the mode, and the icon shows the current state: the done image when
            // on, no image when off.
            isSortByDone = !isSortByDone
            if (isSortByDone) binding.sortByDone.setImageResource(R.drawable.ic_done_ready_24dp)
            else binding.sortByDone.setImageDrawable(null)
            adapter?.sortByDone(isSortByDone)
        }

        binding.searchView.setOnQueryTextListener(this)
        // The done button is hidden while the search view is open and shown again when it closes.
        binding.searchView.setOnSearchViewListener(object :
            MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {
                binding.doneButton.hideAnimWithScale()
            }

            override fun onSearchViewClosed() {
                binding.doneButton.showAnimWithScale()
            }
        })
    }

    private fun saveResult() {
        // Saving is ignored until both asynchronous loads from onCreate have delivered their data.
        if (!::audit.isInitialized || !::client.isInitialized) {
            return
        }
        val auditResult = AuditResult().apply {
            date = System.currentTimeMillis()
            statusEnum = StatusEnum.SAVED
            auditId = audit.id
            clientId = client.id
            name = audit.name ?: ""
        }

        // When there is no adapter, or it yields no list, the user is told to complete the
        // required fields and nothing is saved.
        val resultProductList: ArrayList<ResultProduct> = adapter?.getResultProductList() ?: run {
            toastSH(this, getString(R.string.please_complete_all_required_fields))
            return
        }
        // The result counts as ready only when every product of the audit has an entry. For
        // example, 5 entries for 5 products sets ready.
        if (resultProductList.size == audit.products?.size) {
            auditResult.ready = true
        }
        // When any of the four required settings is empty or missing, saving is blocked unless all
        // products are audited.
        if (audit.face_required.isNullOrEmpty() || audit.price_required.isNullOrEmpty() ||
            audit.store_required.isNullOrEmpty() || audit.sold_required.isNullOrEmpty()
        ) {
            // If at least one required setting is empty, the save is stopped here unless ready was
            // set above.
            if (!auditResult.ready) {
                toastSH(this, getString(R.string.please_audit_all_products))
                return
            }
        }
        // Progress text in the form "filled/total". For example, 3 entries out of 5 products gives
        // "3/5".
        auditResult.statusText = "${resultProductList.size}/${audit.products?.size}"
        auditResult.products = resultProductList
        auditResult.visitStartTime = startTime
        auditResult.visitEndTime = System.currentTimeMillis()
        // The activity finishes only after the write succeeds; on failure it stays open and shows
        // the error.
        manageDisposable(dbServiceImpl.saveAuditResult(auditResult)
            .subscribe({
                finish()
            }, { toastSH(this, it.localizedMessage) })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so it gets the same search-close and
        // unsaved-changes handling as the back key.
        if (item.itemId == android.R.id.home) onBackPressed()
        if (item.itemId == R.id.search) binding.searchView.showSearch(true)
        return super.onOptionsItemSelected(item)
    }

    private fun saveComplete() {
        if (!::audit.isInitialized || !::client.isInitialized) {
            return
        }

        val auditResult = AuditResult()
        auditResult.date = System.currentTimeMillis()
        auditResult.statusEnum = StatusEnum.SAVED
        auditResult.auditId = audit.id
        auditResult.clientId = client.id
        auditResult.name = audit.name ?: ""
        val resultProducts = ArrayList<ResultProduct>()
        var readyCount = 0

        val itemCount = adapter?.itemCount ?: 0
        for (i in 0 until itemCount) {
            val view = binding.recyclerView.get(i)
            val available = view.findViewById<SwitchCompat>(R.id.switchButton)
            val firmBug = view.findViewById<CheckBox>(R.id.firmBugCheck)
            val resultProduct = ResultProduct()
            resultProduct.auditId = audit.id
            resultProduct.id = available.getTag(R.id.TYPE) as String
            if (available.isChecked) {
                readyCount++
                resultProduct.available = true
                if ("Y" == audit.face_check) {
                    val faceEt = view.findViewById<EditText>(R.id.faceEt)
                    val text = faceEt?.stringText()
                    if (text == null || text.isBlank()) {
                        toastSH(this, getString(R.string.please_complete_all_fields))
                        return
                    }
                    resultProduct.face = text.toDouble()
                }

                if ("Y" == audit.price_check) {
                    val sizeEt = view.findViewById<EditText>(R.id.sizeEt)
                    val text = sizeEt?.stringText()
                    if (text == null || text.isBlank()) {
                        toastSH(this, getString(R.string.please_complete_all_fields))
                        return
                    }
                    resultProduct.price = text
                }

                if ("Y" == audit.sold_check) {
                    val soldEt = view.findViewById<EditText>(R.id.soldEt)
                    val text = soldEt?.stringText()
                    if (text == null || text.isBlank()) {
                        toastSH(this, getString(R.string.please_complete_all_fields))
                        return
                    }
                    resultProduct.sold = text.toDouble()
                }

                if ("Y" == audit.store_check) {
                    val remainedEt = view.findViewById<EditText>(R.id.remainedEt)
                    val text = remainedEt?.stringText()
                    if (text == null || text.isBlank()) {
                        toastSH(this, getString(R.string.please_complete_all_fields))
                        return
                    }
                    resultProduct.store = text.toDouble()
                }

                resultProducts.add(resultProduct)
            } else {
                if (firmBug.isChecked) {
                    resultProduct.firmBug = 1
                    readyCount++
                    resultProducts.add(resultProduct)
                }
            }
        }

        if (readyCount == audit.products?.size) {
            auditResult.ready = true
        }
        auditResult.statusText = "$readyCount/${audit.products?.size}"
        auditResult.products = resultProducts
        auditResult.visitStartTime = startTime
        auditResult.visitEndTime = System.currentTimeMillis()

        manageDisposable(dbServiceImpl.saveAuditResult(auditResult)
            .subscribe({ finish() }, { err -> toastSH(this, err.localizedMessage) })
        )
    }

    override fun onBackPressed() {
        // An open search view takes the first back press and closes without leaving the screen.
        if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
            return
        }
        // Asks for confirmation only when the adapter reports changes; with no adapter, or with no
        // changes, the default back runs.
        adapter?.let {
            if (it.hasAnyChange) {
                showAlertDialogDelete()
            } else {
                super.onBackPressed()
            }
        } ?: kotlin.run { super.onBackPressed() }
    }

    /**
     * OK finishes the activity without saving the entered data; cancel only dismisses the dialog.
     */
    private fun showAlertDialogDelete() {
        alert {
            setTitle(getString(R.string.attention))
            setMessage(getString(R.string.the_entered_data_for_this_product))
            okButton { finish() }
            cancelButton(getString(R.string.cancel)) {}
            show()
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting and typing both run the same adapter filter, so the list updates while the
        // user types.
        adapter?.filter?.filter(query)
        // Returning false leaves the search view to apply its own default handling of the query.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        adapter?.filter?.filter(newText)
        return false
    }
}
