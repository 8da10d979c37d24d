/*
 * Turns the sync response JSON into local database rows for clients, agents, client photos and
 * inventories, then moves on to loading audits. Each pass parses responseJson and maps every
 * client entry onto a Client. It fills in agent names from the list kept in preferences, then
 * saves or updates the client through dbServiceImpl. Top-level photos and inventory details are
 * written next, and collected agents are saved in one batch. Database writes are Rx subscriptions
 * that are not awaited, so loadAudit runs without waiting for them.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.Parser

class SyncDataLoop(
    private val responseJson: String,
    private val presenter: BaseSyncPresenter,
    private val context: Context
) {

    /**
     * Runs as an extension on the caller's CoroutineScope, so isActive reflects that scope; the
     * loop body ends by cancelling presenter.job and calling loadAudit.
     */
    fun CoroutineScope.process() {
        while (isActive) {
            val data = Parser.mainParser(responseJson)
            val agentList = mutableListOf<Agent>()
            // Agents in the response carry only an id; this stored list supplies their names.
            val agentsFromPref = presenter.preferenceManager.getAgentList()
            data.clients?.let { clientPojoList ->
                for (clientPojo in clientPojoList) {
                    val client = Client().apply {
                        id = clientPojo.id
                        name = clientPojo.name
                        address = clientPojo.address
                        balance = clientPojo.balance
                        bar_code = clientPojo.barCode
                        category = clientPojo.categoryId
                        city = clientPojo.cityId
                        comment = clientPojo.comment
                        contact_person = clientPojo.contactPerson
                        firm_name = clientPojo.firmName
                        form_sob = clientPojo.formSob
                        lat = clientPojo.lat.toDouble()
                        lon = clientPojo.lng.toDouble()
                        tel = clientPojo.tel
                        region = clientPojo.region
                        orient = clientPojo.orient
                    }

                    // Each agent gets the client's id; for every stored agent with the same id the
                    // name is copied and appended to agentString, so matches "Ann" and "Bob" give
                    // "Ann,Bob," before removeSuffix drops the trailing comma.
                    clientPojo.agents?.let {
                        var agentString = ""
                        for (agent in it) {
                            agent.clientId = clientPojo.id

                            for (agentFromPref in agentsFromPref) {
                                if (agent.agentId == agentFromPref.id) {
                                    agent.name = agentFromPref.name
                                    agentList.add(agent)
                                    agentString += agentFromPref.name + ","
                                }
                            }

                            agentList.add(agent)
                        }
                        client.agentString = agentString.removeSuffix(",")
                    }

                    // Only a non-empty avatar list replaces imageListToUpload; an empty or null
                    // list leaves the field as Client() created it.
                    clientPojo.avatars?.let { it ->
                        if (it.isNotEmpty()) {
                            val imageList = mutableListOf<String>()

                            for (avatar in it) {
                                imageList.add(avatar.id)
                            }

                            client.imageListToUpload = imageList
                        }
                    }

                    clientPojo.avatarId?.let { avatarId ->
                        client.photoAvatar = avatarId
                    }

                    // Only the exact value "N" marks the client as not needing audit (0); any
                    // other value gives 1.
                    client.needToAudit = if (clientPojo.needToAudit.equals("N")) {
                        0
                    } else {
                        1
                    }

                    // Visit day ids are joined with slashes: ids 1, 3, 5 build "1/3/5/" and the
                    // substring drops the last slash to give "1/3/5"; the emptiness check keeps
                    // substring from running on an empty string.
                    clientPojo.visitDays?.let {
                        var visitDayStr = ""
                        if (it.isNotEmpty()) {
                            for (avatar in it) {
                                visitDayStr += "${avatar.id}/"
                            }
                            visitDayStr = visitDayStr.substring(0, visitDayStr.length - 1)
                            client.visitDays = visitDayStr
                        }
                    }
                    client.auditors?.let { auditorList ->
                        presenter.dbServiceImpl.saveAuditorList(auditorList)
                    }
                    // Only the inventory id and client id are stored here; the rest of each
                    // inventory is filled in later from data.inventories, and hasInventor records
                    // whether the client had any.
                    val inventories = clientPojo.inventories
                    if (!inventories.isNullOrEmpty()) {
                        for (avatar in inventories) {
                            val i = Inventory()
                            i.id = avatar.id
                            i.clientId = clientPojo.id
                            presenter.dbServiceImpl.saveInventory(i).subscribe({
                                onInventorySaved(it)
                            }, { onInventorySaveError(it) })
                        }
                        client.hasInventor = true
                    } else {
                        client.hasInventor = false
                    }

                    // A successful lookup passes the found value to SaveOrUpdateClientHandler; a
                    // lookup error is routed to SaveNewClientOnErrorHandler with the same client.
                    presenter.dbServiceImpl.getClientById(client.id).subscribe({
                        SaveOrUpdateClientHandler(client, presenter)(it)
                    }, {
                        SaveNewClientOnErrorHandler(presenter, client)(it)
                    })
                }
            }
            // Each photo is saved with its id and url; save errors go to UploadPhotoIgnoreError
            // and nothing waits on the result.
            if (!data.avatars.isNullOrEmpty()) {
                data.avatars?.let {
                    for (avatarPojo in it) {
                        val clientPhoto = ClientPhoto().apply {
                            url = avatarPojo.url
                            id = avatarPojo.id
                        }
                        presenter.dbServiceImpl.saveClientPhoto(clientPhoto)
                            .subscribe({ }, { UploadPhotoIgnoreError(it) })
                    }
                }
            }

            data.inventories?.let {
                if (it.isNotEmpty()) {
                    for (avatar in it) {
                        // The lookup's disposable is handed to presenter.manageDisposable; a
                        // missing id is looked up as an empty string.
                        presenter.manageDisposable {
                            presenter.dbServiceImpl.getInventory(avatar.id ?: "")
                                .subscribe({
                                    it.apply {
                                        apply {
                                            comment = avatar.comment
                                            condition = avatar.condition
                                            date_from = avatar.dateFrom
                                            date_to = avatar.dateTo
                                            model = avatar.model
                                            name = avatar.name
                                            serial_num = avatar.serialNumber
                                            type = avatar.type
                                            typeId = avatar.typeId
                                        }
                                    }
                                    presenter.dbServiceImpl.saveInventory(it)
                                        .subscribe({ onInventoryDetailSaved(it) }, { onInventorySaveError(it) })
                                }, { onInventorySaveError(it) })
                        }
                    }
                }
            }
            // Agents collected across all clients are saved in one call, and both its success and
            // error results are ignored.
            if (!agentList.isNullOrEmpty()) {
                presenter.dbServiceImpl.saveAgentList(agentList).subscribe({}, {})
            }
            // Cancelling presenter.job and then loading audits hands control on to the audit stage
            // once the client data has been queued.
            presenter.job?.cancel()
            presenter.loadAudit(context)
        }

    }

    // Inventory saves are not awaited; their results are only logged.
    private fun onInventorySaved(id: Long) = LogUtils.debug("inventory saved $id")
    private fun onInventorySaveError(e: Throwable) = LogUtils.debug("inventory not saved: ${e.message}")
    private fun onInventoryDetailSaved(id: Long) = LogUtils.debug("inventory details saved $id")
}
