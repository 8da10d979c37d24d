/*
 * Shows a client's poll answers by passing data through the presenter in three steps. onCreate
 * requests the poll list, loadPollPojoList hands it to getResultPollList, loadResultPollList hands
 * the results to getViewPollList, and loadViewPollList fills the list. The toolbar title and
 * client id come from intent extras.
 */
package uz.salesdoctor.sd_audit.presentation.poll

import android.os.Bundle

import timber.log.Timber

import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.databinding.ActivityViewPollLayoutBinding
import uz.salesdoctor.sd_audit.pojo.PollPojo
import uz.salesdoctor.sd_audit.pojo.ViewPoll
import uz.salesdoctor.sd_audit.utils.gone

class ViewPollActivity : BaseNetworkActivity(), ViewPollViewContract.View {

    private val presenter: ViewPollPresenter by lazy { ViewPollPresenter(this) }
    private val binding: ActivityViewPollLayoutBinding by lazy { ActivityViewPollLayoutBinding.inflate(layoutInflater) }
    /**
     * Falls back to an empty string when the extra is missing, and is passed to the presenter
     * unchanged.
     */
    private var clientId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent?.getStringExtra("clientName")
        clientId = intent?.getStringExtra("clientId") ?: ""
        presenter.getPollPojoList(clientId)
    }

    /**
     * Counts the polls that have answers; if none do, the no-data view stays visible and no
     * adapter is set. For example, three polls with one answered give count 1.
     */
    override fun loadViewPollList(list: List<ViewPoll>) {
        Timber.tag("ViewPollActivityLog").wtf(list.toString())
        if (list.isNotEmpty()) {
            var count = 0
            for (viewPoll in list) {
                if (viewPoll.questionAnswer.isNotEmpty()) {
                    count += 1
                }
            }
            if (count > 0) {
                binding.noData.gone()
                binding.recyclerView.adapter = ViewPollAdapter(count, list)
            }
        }
    }

    override fun loadResultPollList(list: List<ResultPoll?>) {
        presenter.getViewPollList(list)
    }

    override fun loadPollPojoList(list: List<PollPojo>) {
        // clientId is needed again here, which is why it is stored in a field rather than only
        // read in onCreate.
        presenter.getResultPollList(clientId, list)
    }

    override fun errorMessage(error: String?) {
        toastSH(error ?: getString(R.string.error_unknown_fail))
    }

}
