/*
 * Shows one audit's products as a scrolling list page inside TabAuditActivity and hands back what
 * the user entered. The audit id and two flags travel through the arguments bundle built by
 * instance, are read back in onCreate, and steer onViewCreated. That method loads the audit from
 * the local database; in edit mode it then loads the current client's saved results before
 * building the TabAuditAdapter. The host then calls hasAnyChangeAdapter, getResult, filterProduct
 * and showCheckedProducts, which return false or null, or do nothing, while the adapter is still
 * missing. Every subscription is handed to manageDisposable from the base fragment.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.Disposable
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.TabAuditAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.PagerAuditLayoutBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager

class PagerAuditFragment : BaseNetworkFragment() {

    var binding: PagerAuditLayoutBinding? = null

    var auditId = ""
    var isOurs = true
    var isEdit = false

    private var adapter: TabAuditAdapter? = null
    private var isSortByDone = false
    private var client: Client? = null
    lateinit var audit: Audit

    private val startTime = System.currentTimeMillis()
    val preferenceManager: PreferenceManager = PrefStorage.getPreferenceManager()
    private val dbServiceImpl = DbServiceImpl()

    companion object {
        // The bundle keys here must match those read in onCreate, and the hosting activity must be
        // a TabAuditActivity, because onViewCreated casts to it.
        fun instance(auditId: String, isOurs: Boolean, isEdit: Boolean): Fragment {
            val fragment = PagerAuditFragment()

            val bundle = Bundle()
            bundle.putBoolean("isOurs", isOurs)
            bundle.putBoolean("isEdit", isEdit)
            bundle.putString("id", auditId)

            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean returns false for a missing key, so the true fallback applies only when the
        // fragment has no arguments at all.
        isOurs = arguments?.getBoolean("isOurs") ?: true
        isEdit = arguments?.getBoolean("isEdit") ?: false
        auditId = arguments?.getString("id") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The binding is kept in a nullable field so later callbacks can reach the recycler view
        // through safe calls.
        return PagerAuditLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setHasFixedSize(true)


        // The edit-mode query starts only after the audit arrives, because the adapter needs both.
        // audit is assigned first, so the lateinit field is set before any adapter exists.
        val disposable =
            dbServiceImpl.getAuditById(auditId)
                .subscribe({
                    audit = it
                if (isEdit) {
                    val disposable2 = dbServiceImpl.getAuditResultByClientAndAuditId(preferenceManager.clientId, auditId)
                        .subscribe({
                            Log.d("ssss", "audit result edit $it")
                            // A showOutOfStock value of 1 turns the option on; any other value
                            // leaves it off. setRecyclerView runs only after the adapter is
                            // attached.
                            adapter = TabAuditAdapter(activity as TabAuditActivity, audit, it, preferenceManager.baseUrl, preferenceManager.getAuditConfig().showOutOfStock == 1, isOurs)
                            binding?.recyclerView?.adapter = adapter
                            binding?.recyclerView?.let { adapter?.setRecyclerView(it) }
                        }, {
                            context?.toastSH(getString(R.string.error) + " " + it.localizedMessage)
                        })
                        manageDisposable(disposable2)
                } else {
                    // Without edit mode, the adapter receives null in place of saved results.
                    adapter = TabAuditAdapter(activity as TabAuditActivity, audit, null, preferenceManager.baseUrl, preferenceManager.getAuditConfig().showOutOfStock == 1, isOurs)
                    binding?.recyclerView?.adapter = adapter
                    binding?.recyclerView?.let { adapter?.setRecyclerView(it) }
                }


            }, {
                context?.toastSH(getString(R.string.error) + " " + it.localizedMessage)
            })

        manageDisposable(disposable)


        // This query runs apart from the audit chain, so no order between the two results is
        // fixed.
        val disposable1: Disposable =
            dbServiceImpl.getClientById(preferenceManager.clientId)
                .subscribe({
                    client = it
                }, {
                    context?.toastSH(getString(R.string.error) + " " + it.localizedMessage)
                })

        manageDisposable(disposable1)
    }



    fun hasAnyChangeAdapter(): Boolean {

        // Returns false until the adapter has been built.
        return adapter?.hasAnyChange ?: false
    }

    /**
     * A non-null adapter means audit is already set, so the lateinit read is reached only after
     * loading. As in AuditActivity, an audit without all four required settings needs every
     * product of this page audited.
     */
    fun getResult(): ArrayList<ResultProduct>? {
        // A null list, including the case where no adapter exists yet, is reported as required
        // fields left incomplete.
        val list = adapter?.resultProductList
        if (list == null) {
            context?.toastSH(getString(R.string.please_complete_all_required_fields))
            return null
        } else if (!audit.face_required.isNullOrEmpty() && !audit.price_required.isNullOrEmpty() && !audit.store_required.isNullOrEmpty() && !audit.sold_required.isNullOrEmpty()
            || list.distinctBy { it.id }.size == adapter?.list?.size) {
            // For example, with one required setting empty and 10 products on the page, answers
            // for 9 distinct ids are rejected and answers for 10 pass. Repeated entries for the
            // same id count only once.
            return list
        } else {
            context?.toastSH(getString(R.string.please_complete_all_fields))
            return null
        }
    }

    fun filterProduct(query: String?) {
        // The adapter's Filter does the matching, and a null query is passed to it unchanged.
        adapter?.filter?.filter(query)
    }

    fun showCheckedProducts(isChecked: Boolean) {
        // The adapter reorders the list by completed products according to isChecked.
        adapter?.sortByDone(isChecked)

    }


}
