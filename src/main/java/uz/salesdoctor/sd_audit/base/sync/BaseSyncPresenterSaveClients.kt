/*
 * Parses the sync JSON once and writes each of its clients through dbServiceImpl, updating the
 * stored row when one exists and inserting otherwise. Agents listed under a client are matched by
 * id against the agent list from preferences, gathered in memory and written in one batch after
 * the loop. Top-level photos and inventory details are handled only after every client is saved,
 * so inventory details can reach the bare inventories saved for those clients. Every client gets
 * the same syncTime, which is later passed to deleteOldClientsByLastSyncTime before loadTasks
 * runs.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.utils.Parser
import uz.salesdoctor.sd_audit.utils.TimeUtils

// Stores the synced clients, their photos and inventories, keeping the local visit state of known clients.
internal suspend fun BaseSyncPresenter.saveClients(json: String, context: Context) {
    // Captured once so that every client of this run and the final cleanup use the same time
    // string.
    val currentTime = TimeUtils.getCurrentTime()
    val data = Parser.mainParser(json)

    val agentListLocalDb = ArrayList<Agent>()
    val localAgents = preferenceManager.getAgentList()

    // With no clients, photos, inventories and the old-client cleanup are all skipped, but
    // loadTasks still runs.
    if (data.clients.isNullOrEmpty()) {
        dbServiceImpl.deleteAllClientTable()
    } else {
        data.clients?.forEach { response ->
            val client = uz.salesdoctor.sd_audit.database.Client()
            client.id = response.id
            client.name = response.name
            client.firm_name = response.firmName
            client.category = response.categoryId
            client.typeId = response.typeId
            client.city = response.cityId
            client.channel = response.channel
            client.tel = response.tel
            client.address = response.address
            client.orient = response.orient
            client.lat = response.lat.toDouble()
            client.lon = response.lng.toDouble()
            client.balance = response.balance
            client.bar_code = response.barCode
            client.comment = response.comment
            client.contact_person = response.contactPerson
            client.form_sob = response.formSob
            client.region = response.region
            client.syncTime = currentTime.toString()

            // Each agent gets this client's id; only agents found in the local list add a name,
            // e.g. local names Ann and Bob give Ann,Bob,.
            response.agents?.let {
                var agentsString = ""
                it.forEach { agent ->
                    agent.clientId = response.id
                    // Throws if preferences return no agent list while a client has agents.
                    for (item in localAgents!!) {
                        if (agent.agentId == item.id) {
                            agent.name = item.name
                            agentListLocalDb.add(agent)
                            agentsString += item.name + ","
                        }
                    }
                    agentListLocalDb.add(agent)
                }
                // Drops the trailing comma; a client whose agents match no local agent keeps an
                // empty string.
                client.agentString = agentsString.removeSuffix(",")
            }

            // Only a non-empty avatar list sets the upload list, to the avatar ids; a stored list
            // may replace it below.
            response.avatars?.takeIf { it.isNotEmpty() }?.let {
                val imageListToUploadLocal = mutableListOf<String>()
                response.avatars?.forEach { photoAvatar ->
                    imageListToUploadLocal.add(photoAvatar.id)
                }
                client.imageListToUpload = imageListToUploadLocal
            }

            response.avatarId?.let {
                client.photoAvatar = it
            }

            // Any value other than exactly N gives 1.
            client.needToAudit = if (response.needToAudit != "N") 1 else 0

            // The check guarantees at least one id, so cutting the last character is safe: ids 1,
            // 3, 5 give 1/3/5/ and then 1/3/5.
            response.visitDays?.takeIf { it.isNotEmpty() }?.let {
                var visitDays = ""
                response.visitDays?.forEach { visitDay ->
                    visitDays += "${visitDay.id}/"
                }
                visitDays = visitDays.substring(0, visitDays.length - 1)
                client.visitDays = visitDays
            }

            dbServiceImpl.saveAuditorListWithoutCompletable(client.auditors ?: emptyList())
            client.hasInventor = !response.inventories.isNullOrEmpty()

            // An already stored client keeps its local visit data
            dbServiceImpl.getClientByIdWithoutSingle(client.id)
                ?.let { dbClient ->
                    client.id = dbClient.id
                    client.startVisitLat = dbClient.startVisitLat
                    client.startVisitLon = dbClient.startVisitLon
                    client.visitEndTime = dbClient.visitEndTime
                    client.visitStartTime = dbClient.visitStartTime
                    client.status = dbClient.status
                    client.auditors = dbClient.auditors
                    // The stored comment overrides the server comment.
                    client.comment = dbClient.comment
                    // A null stored list keeps the avatar ids set above.
                    dbClient.imageListToUpload?.let {
                        client.imageListToUpload = dbClient.imageListToUpload
                    }
                    client.startVisitLat = dbClient.startVisitLat
                    client.startVisitLat = dbClient.startVisitLat

                    dbServiceImpl.updateClientWithOutThread(client)
                }
                ?: dbServiceImpl.saveNewClientWithoutThread(client)

            // Saves only id and client id; the details are filled in later from the top-level
            // inventory list.
            if (!response.inventories.isNullOrEmpty()) {
                response.inventories?.forEach { inventoryResponse ->
                    val inventory = Inventory()
                    inventory.id = inventoryResponse.id
                    inventory.clientId = response.id
                    dbServiceImpl.saveInventoryWithOutSingle(inventory)
                }
            }
        }

        if (!data.avatars.isNullOrEmpty()) {
            data.avatars?.forEach { photoAvatar ->
                val clientPhoto = ClientPhoto().apply {
                    url = photoAvatar.url
                    id = photoAvatar.id
                }
                dbServiceImpl.saveClientPhotoWithOutCompletable(clientPhoto)
            }
        }

        if (!data.inventories.isNullOrEmpty()) {
            data.inventories?.forEach { newInventory ->
                val inventory = dbServiceImpl.getInventoryWithoutSingle(newInventory.id.orEmpty())

                inventory?.apply {
                    comment = newInventory.comment
                    condition = newInventory.condition
                    date_from = newInventory.dateFrom
                    date_to = newInventory.dateTo
                    model = newInventory.model
                    name = newInventory.name
                    serial_num = newInventory.serialNumber
                    type = newInventory.type
                    typeId = newInventory.typeId

                    dbServiceImpl.saveInventoryWithOutSingle(this)
                }
            }
        }
    }

    // Runs only after every client has been stamped with currentTime.
    if (!data.clients.isNullOrEmpty()) {
        dbServiceImpl.deleteOldClientsByLastSyncTime(currentTime.toString())
    }

    // All agents go out in one write after the loop.
    if (agentListLocalDb.isNotEmpty()) {
        dbServiceImpl.saveAgentListWithoutCompletable(agentListLocalDb)
    }

    // Runs after all clients, photos, inventories and agents are written; tasks go on to audits.
    loadTasks(context)
}
