/*
 * Handles the agent list reply: it logs the reply, replaces the stored agent list with the
 * returned rows, and then moves the sync on to store points whether or not any agents came back.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.pojo.BaseAgentV2List
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.utils.LogUtils

class AgentListHandler(
    private val context: Context,
    private val presenter: BaseSyncPresenter
) : (BaseAgentV2List) -> Unit {

    override fun invoke(response: BaseAgentV2List) {
        val responseLog = Gson().toJson(response)
        LogUtils.responseLog(context, "getAgentList", 200, responseLog)
        if (response.agents.data.isNotEmpty()) {
            // Each row is read by position, so element 0 and element 1 become the two FilterItem
            // values.
            val agents = response.agents.data.map { FilterItem(it[0], it[1]) }
            if (agents.isNotEmpty()) {
                if (presenter.preferenceManager.getAgentList().isNotEmpty()) {
                    // Any existing list is first overwritten with an empty one, and only then is
                    // the new list saved.
                    presenter.preferenceManager.saveAgentList(listOf())
                }
                presenter.preferenceManager.saveAgentList(agents)
            }
            presenter.syncStorePoint(context)
        } else presenter.syncStorePoint(context)
    }
}
