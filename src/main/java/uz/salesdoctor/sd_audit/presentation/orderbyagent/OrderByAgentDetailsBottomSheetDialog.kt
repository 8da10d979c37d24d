/*
 * Shows one agent's orders for a chosen date range and set of status codes in a bottom sheet,
 * loaded from the detailSummary endpoint. The secondary constructor packs the inputs into the
 * fragment arguments, and the getters read them back on each access. onViewCreated builds the
 * request from stored device and user values plus those arguments, logs it and sends it on the IO
 * scheduler. Each positional row in the reply is turned into a SummeryDetailsList and bound
 * through SimpleAdapter, and status ids are mapped to names from the same reply. The request
 * subscription lives in viewDisposables, which is cleared when the view is destroyed.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.databinding.DialogAgentByOrderDetailsBinding
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ReportSummeryDetails
import uz.salesdoctor.sd_audit.pojo.SummaryDetails
import uz.salesdoctor.sd_audit.pojo.SummeryDetailsList
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * Bottom sheet listing one agent's orders between startTime and endTime, limited to the given
 * status codes. They are kept in the arguments, so a rebuilt sheet shows the same orders.
 */
class OrderByAgentDetailsBottomSheetDialog() : RoundedBottomSheetDialogFragment() {

    /**
     * The status list is copied into an ArrayList so that getIntegerArrayList can read it back
     * from the arguments.
     */
    constructor(agentName: String, agentId: String, status: List<Int>, startTime: Long, endTime: Long) : this() {
        arguments = bundleOf("agentName" to agentName, "agentId" to agentId, "status" to ArrayList(status),
            "startTime" to startTime, "endTime" to endTime)
    }

    /**
     * These getters need the arguments set by the secondary constructor: requireArguments throws
     * when there are none, and the !! throws when a key is absent. The Long getters below return 0
     * for a missing key.
     */
    private val agentName get() = requireArguments().getString("agentName")!!
    private val agentId get() = requireArguments().getString("agentId")!!
    private val status: List<Int> get() = requireArguments().getIntegerArrayList("status")!!
    private val startTime get() = requireArguments().getLong("startTime")
    private val endTime get() = requireArguments().getLong("endTime")

    /**
     * Assigned in onCreateView; onViewCreated and the response callbacks use it only after that.
     */
    private lateinit var binding: DialogAgentByOrderDetailsBinding
    private val disposables = CompositeDisposable()
    /**
     * Holds the detail request so that onDestroyView can drop it together with the view.
     */
    private val viewDisposables = CompositeDisposable()
    private val preferenceManager = PrefStorage.preferenceManager
    /**
     * Created once per fragment instance; its onItemBind is assigned only when a non-empty
     * response arrives.
     */
    private val adapter = SimpleAdapter<SummeryDetailsList>(R.layout.item_order_by_agent_details)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        binding = DialogAgentByOrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        binding.title.text = agentName
        // Both bounds are epoch milliseconds, formatted in the device's default time zone.
        binding.dayVisit.text = SimpleDateFormat("dd/MM/yyyy").format(startTime) + " - " +
                SimpleDateFormat("dd/MM/yyyy").format(endTime)
        // The spinner stays visible and the list hidden until either callback of the request runs.
        binding.progressBar.show()
        binding.recyclerView.gone()

        val postSummaryDetails = SummaryDetails()
        postSummaryDetails.deviceToken =
            PrefStorage.preferenceManager.deviceToken
        postSummaryDetails.positionId =
            PrefStorage.preferenceManager.positionId
        postSummaryDetails.userId =
            PrefStorage.preferenceManager.userId
        postSummaryDetails.status = status
        postSummaryDetails.lang =
            PrefStorage.preferenceManager.getUiLocale()
        // The request always asks for filtering by date, with from and to set from the arguments
        // below.
        postSummaryDetails.bydate = "date"
        postSummaryDetails.from = startTime
        postSummaryDetails.to = endTime
        postSummaryDetails.agentId = agentId


        // Logs the exact JSON body before the call so that it can be matched with the response
        // log.
        LogUtils.requestLog(
            requireActivity(),
            "getSummaryDetail",
            "/api3/auditor/detailSummary",
            Gson().toJson(postSummaryDetails)
        )

        // The work runs on the IO scheduler and results come back on the main thread, which is
        // needed because the callbacks change views.
        viewDisposables.add(ServiceGenerator.getRetrofit().getSummaryDetail(postSummaryDetails)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: ReportSummeryDetails ->
                    LogUtils.responseLog(
                        requireActivity(),
                        "getSummaryDetail",
                        200,
                        Gson().toJson(response)
                    )
                    binding.progressBar.gone()
                    val summaryDetailsLists: MutableList<SummeryDetailsList> = java.util.ArrayList()

                    // An empty data array skips the adapter setup and shows the no-data view
                    // instead.
                    if (response.data.isNotEmpty()) {
                        binding.recyclerView.visible()
                        binding.noDataView.gone()
                        for (summaryDetails in response.data) {
                            // Each row is positional and must have at least seven entries; the
                            // seventh is parsed to an Int status code, which the binder later
                            // compares with the ids in response.status.
                            val summeryDetailsList = SummeryDetailsList(
                                summaryDetails[0],
                                summaryDetails[1],
                                summaryDetails[2],
                                summaryDetails[3],
                                summaryDetails[4],
                                summaryDetails[5],
                                summaryDetails[6].toInt()
                            )
                            summaryDetailsLists.add(summeryDetailsList)
                        }

                        // The binder closure captures this response, so status names always come
                        // from the same reply as the rows. Both order and shipment dates are
                        // parsed as "yyyy-MM-dd HH:mm:ss" and shown as "dd-MM-yyyy".
                        adapter.onItemBind = { item: SummeryDetailsList, itemView: View ->
                            itemView.findViewById<TextView>(R.id.clientView).text = item.clientName
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val resultFormat = SimpleDateFormat("dd-MM-yyyy")
                            itemView.findViewById<TextView>(R.id.orderDateView).text = itemView.context.getString(R.string.data_order) + " " +
                                    resultFormat.format(format.parse(item.date))
                            itemView.findViewById<TextView>(R.id.shipmentDateView).text = itemView.context.getString(R.string.shipment_date) + " " +
                                    resultFormat.format(format.parse(item.dateLoad))
                            itemView.findViewById<TextView>(R.id.countView).text = itemView.context.getString(R.string.count) +
                                    ": " + item.count
                            itemView.findViewById<TextView>(R.id.summaView).text = itemView.context.getString(R.string.summa) +
                                    ": " + item.summa
                            itemView.findViewById<TextView>(R.id.priceView).text = itemView.context.getString(R.string.price_type) +
                                    ": " + item.priceType
                            val statusView = itemView.findViewById<TextView>(R.id.statusView)
                            for (summeryStatus in response.status) {
                                // The loop does not stop at the first match, so the last matching
                                // status wins; with no match the status text is left unchanged.
                                if (summeryStatus.id == item.status) {
                                    statusView.text = summeryStatus.name
                                }
                            }
                        }

                        // Data, layout manager and adapter are attached only once rows exist, so
                        // the RecyclerView stays empty on the no-data path.
                        adapter.setData(summaryDetailsLists)
                        binding.recyclerView.layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.adapter = adapter
                    } else {
                        binding.recyclerView.gone()
                        binding.noDataView.visible()
                    }
                }
            ) { e: Throwable? ->
                binding.progressBar.gone()
                binding.noDataView.visible()
                // Unauthorized errors end here without a toast, after the progress bar is hidden
                // and the no-data view shown.
                if (e!!.isUnauthorized())
                    return@subscribe
                // Falls back to toString when the exception carries no localized message.
                Toast.makeText(requireContext(), e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
            })
        // Cancelling the dialog closes the sheet.
        binding.closeView.setOnClickListener { this.dialog?.cancel() }
    }


    override fun onStop() {
        super.onStop()
        // Runs on every stop, separately from the view-scoped disposables.
        disposables.clear()
    }

    override fun onDestroyView() {
        // Cleared before super so that a reply arriving later cannot reach a binding whose view is
        // gone.
        viewDisposables.clear()
        super.onDestroyView()
    }
}
