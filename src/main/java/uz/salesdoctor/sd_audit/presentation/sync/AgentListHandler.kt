/*
 * Success callback for the agent-list request. It logs the whole response as JSON with status 200.
 * Each agent row becomes a FilterItem, and the stored agent list is replaced when rows came back.
 * In both branches the view then moves to the CLIENTS stage and loadClients continues the sync, so
 * an empty agent list still lets the sync go on.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.pojo.BaseAgentV2List
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.utils.LogUtils

class AgentListHandler(private val context: Context, private val presenter: SyncPresenter) : Function1<BaseAgentV2List, Unit>{
    override fun invoke(it: BaseAgentV2List) {
        val response = it

        val _context = context

        val l2 = Gson().toJson(response)
        LogUtils.responseLog(_context, "getAgentList", 200, l2)
        if (response.agents.data.isNotEmpty()) {
            val list = ArrayList<FilterItem>()
            for (l in response.agents.data) {
                // Each row is read by index 0 and 1, so a row with fewer than two entries throws
                // here.
                list.add(FilterItem(l[0], l[1]))
            }
            if (list.isNotEmpty()) {
                if (presenter.preferenceManager!!
                        .getAgentList().isNotEmpty()
                ) presenter.preferenceManager!!
                    .saveAgentList(emptyList())
                // The stored list is cleared first and then saved, so the stored agents match this
                // response alone.
                presenter.preferenceManager!!
                    .saveAgentList(list)
            }
            presenter.view.syncStage(SyncActivity.SyncStage.CLIENTS)
            presenter.loadClients(_context)
        } else {
            presenter.view.syncStage(SyncActivity.SyncStage.CLIENTS)
            presenter.loadClients(_context)
        }
    }
}
