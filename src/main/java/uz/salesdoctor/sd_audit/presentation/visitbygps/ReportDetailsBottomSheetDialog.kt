/*
 * Shows one agent's GPS visit details in a bottom sheet. When the view is created, it builds a
 * request from stored credentials, the given agent id and status, and the stored visit date, logs
 * it, and fetches the rows off the main thread. The result arrives on the main thread. There the
 * rows are turned into VisitDetails and bound through SimpleAdapter, or the empty view is shown.
 * The subscription is kept in a CompositeDisposable and cleared in onStop, so its callbacks stop
 * once the sheet stops.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.databinding.DialogReportDetailsBinding
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.VisitByGpsDetails
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment
import uz.salesdoctor.sd_audit.utils.VisitDetails
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * agentName is only used as the heading; agentId and status go into the request, with status sent
 * as its planed field.
 */
class ReportDetailsBottomSheetDialog(private val agentName: String, private val agentId: String, private val status: String) :
    RoundedBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every later access goes through a safe call, so view updates are
     * skipped while it is null.
     */
    private var binding: DialogReportDetailsBinding? = null
    private val disposables = CompositeDisposable()
    private val preferenceManager = PrefStorage.getPreferenceManager()
    /**
     * One adapter per dialog; its bind callback is assigned only once data has arrived, just
     * before setData.
     */
    private val adapter: SimpleAdapter<VisitDetails> = SimpleAdapter(R.layout.item_report_details)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = DialogReportDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        binding?.progressBar?.show()
        val agent = VisitByGpsDetails()
        agent.deviceToken = preferenceManager.deviceToken
        agent.positionId = preferenceManager.positionId
        agent.userId = preferenceManager.userId
        agent.agentId = agentId
        agent.planed = status
        // visitGpsDate holds epoch milliseconds written by the report activity, so the details are
        // for the day picked there.
        agent.date = preferenceManager.visitGpsDate
        LogUtils.requestLog(
            requireActivity(),
            "getVisitByGpsDetails",
            "api3/auditor/gpsVisitBy",
            Gson().toJson(agent))
        // subscribeOn io keeps the network call off the main thread; observeOn mainThread is
        // needed because both callbacks change views.
        val disposable = ServiceGenerator.getRetrofit().getVisitByGpsDetails(agent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //success
                LogUtils.responseLog(
                    requireActivity(),
                    "getVisitByGpsDetails",
                    200,
                    Gson().toJson(it)
                )
                binding?.progressBar?.gone()
                binding?.title?.text = agentName
                // SimpleDateFormat.format accepts the Long millis as a Number, so the stored date
                // prints as day.month.year.
                binding?.dayVisit?.text = SimpleDateFormat("dd.MM.yyyy").format(preferenceManager.visitGpsDate)
                val list: MutableList<VisitDetails> = arrayListOf()
                // Each row must hold at least five strings, and the fourth must parse as an Int,
                // since toInt throws on anything else.
                if (it.data.isNotEmpty()) {
                    for (item in it.data) {
                        list.add(
                            VisitDetails(
                                item[0],
                                item[1],
                                item[2],
                                item[3].toInt(),
                                item[4]
                            )
                        )
                    }
                    adapter.onItemBind = { item, view ->
                        val clientView = view.findViewById<TextView>(R.id.clientView)
                        val dateView = view.findViewById<TextView>(R.id.dateView)
                        val visitByGpsView = view.findViewById<ImageView>(R.id.visitByGpsView)
                        val reasonView = view.findViewById<TextView>(R.id.reasonView)
                        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.date)
                        dateView.text = SimpleDateFormat("HH:mm").format(time!!.time)
                        clientView.text = item.clientName
                        when (item.status) {
                            0 -> {
                                visitByGpsView.setImageResource(R.drawable.ic_remove_circle_24dp)
                                reasonView.text = getString(R.string.visit_without_order)
                            }
                            1 -> {
                                visitByGpsView.setImageResource(R.drawable.ic_wrong_location_24dp)
                                reasonView.text = getString(R.string.no_location_client)
                            }
                            2 -> {
                                visitByGpsView.setImageResource(R.drawable.ic_wrong_location_24dp)
                                reasonView.text = getString(R.string.no_visit_coordinates)
                            }
                            4 -> {
                                visitByGpsView.setImageResource(R.drawable.ic_edit_location_24dp)
                                reasonView.text = getString(R.string.client_coordinates_changed)
                            }
                            5 -> {
                                visitByGpsView.setImageResource(R.drawable.ic_done_ready_24dp)
                                // Only this case adds the row's note after the label.
                                reasonView.text = getString(R.string.within_a_radius_of) + " " + item.note
                            }
                            10 -> {
                                visitByGpsView.setImageResource(R.drawable.ic_done_all_24dp)
                                reasonView.text = getString(R.string.success)
                            }
                        }
                    }
                    adapter.setData(list)
                    binding?.recyclerView?.layoutManager = LinearLayoutManager(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                    binding?.recyclerView?.setHasFixedSize(true)
                    binding?.recyclerView?.adapter = adapter
                    // Exactly one of dataView or noDataView is made visible for each outcome.
                    binding?.dataView?.visible()
                } else {
                    binding?.noDataView?.visible()
                }
            }, {
                //error
                binding?.progressBar?.gone()
                // A failed request shows the same empty view as an empty result.
                binding?.noDataView?.visible()
                if (it.isUnauthorized()) {
                }
            })

        disposables.add(disposable)
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the pending request so no callback runs after the sheet stops, and it
        // leaves the container usable for later additions.
        disposables.clear()
    }
}
