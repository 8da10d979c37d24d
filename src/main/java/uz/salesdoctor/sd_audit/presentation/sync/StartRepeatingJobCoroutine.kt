/*
 * Turns one sync payload into local database rows. Clients, photos and inventory details are
 * parsed from the JSON, mapped into database entities and handed to presenter.dbServiceImpl, whose
 * streams are subscribed to at once, so writes are started but not awaited. Agents named by
 * clients take their names from the preferenceManager agent list and are saved in one batch at the
 * end of a pass. After each pass presenter.job is cancelled and loadAudit is called, and the loop
 * repeats only while the given scope stays active. Any exception stops the loop and is reported to
 * Crashlytics.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.utils.Parser

/**
 * The presenter supplies the agent list, the database service, the job and loadAudit; context is
 * only passed on to loadAudit.
 */
class StartRepeatingJobCoroutine(
        private val json: String,
        private val presenter: SyncPresenter,
        private val context: Context
) {

    /**
     * Each pass parses the same json again, so a second pass writes the same rows again. isActive
     * is checked only at the top, so a cancellation during a pass does not stop it before the next
     * check.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            while (scope.isActive) {
                val response = Parser.mainParser(json)
                // Shared by all clients in this pass and saved in one call at the end.
                val agentWithNames = ArrayList<Agent>()

                val agents = presenter.preferenceManager.getAgentList()

                if (response.clients != null) {
                    for (c in response.clients ?: emptyList()) {
                        val client = Client()
                        client.id = c.id
                        client.name = c.name
                        client.address = c.address
                        client.balance = c.balance
                        client.bar_code = c.barCode
                        client.category = c.categoryId
                        client.city = c.cityId
                        client.comment = c.comment
                        client.contact_person = c.contactPerson
                        client.firm_name = c.firmName
                        client.form_sob = c.formSob
                        client.lat = c.lat.toDouble()
                        client.lon = c.lng.toDouble()
                        client.tel = c.tel
                        client.region = c.region
                        client.orient = c.orient

                        if(c.agents != null) {
                            // Names are joined with a trailing comma that is stripped below:
                            // agents named A and B give "A,B," and then "A,B".
                            var agentNameString = ""
                            for (agent in c.agents ?: emptyList()) {
                                agent.clientId= c.id
                                for(ag in agents){
                                    if(agent.agentId == ag.id) {
                                        agent.name = ag.name
                                        agentWithNames += agent
                                        agentNameString += "${ag.name},"
                                    }
                                }
                                // This add runs for every agent, matched or not, so unmatched
                                // agents also reach saveAgentList without a name set here, and a
                                // matched agent is in the list once from the inner loop and once
                                // here.
                                agentWithNames += agent
                            }
                            client.agentString = agentNameString.removeSuffix(",")
                        }
                        if (!c.avatars.isNullOrEmpty()) {
                            val images = ArrayList<String>()
                            for (file in c.avatars!!) {
                                images += file.id
                            }
                            client.imageListToUpload = images
                        }
                        if (c.avatarId != null) {
                            client.photoAvatar = c.avatarId
                        }
                        // Only the exact value "N" clears the flag; null or any other value,
                        // including "n", gives 1.
                        client.needToAudit =
                                if (c.needToAudit == "N") 0
                                else 1
                        if (!c.visitDays.isNullOrEmpty()) {
                            // Ids are joined with '/' and the last character is dropped: ids 1 and
                            // 3 give "1/3/" and then "1/3". The non-empty check ensures at least
                            // one '/', so the substring end is never negative.
                            var visitDays = ""
                            for (day in c.visitDays ?: emptyList()) {
                                val id = day.id
                                visitDays += "$id/"
                            }
                            val clockLength = visitDays.length
                            client.visitDays = visitDays.substring(0, clockLength - 1)
                        }
                        if (!client.auditors.isNullOrEmpty()) {
                            presenter.dbServiceImpl.saveAuditorList(client.auditors ?: emptyList())
                        }
                        if (!c.inventories.isNullOrEmpty()) {
                            for (inv in c.inventories ?: emptyList()) {
                                // Only id and clientId are set here; the detail fields are copied
                                // in from response.inventories further down.
                                val inventory = Inventory()
                                inventory.id = inv.id
                                inventory.clientId = c.id
                                // Runnable.run executes at once on the current thread, the same as
                                // a direct call; save errors are ignored.
                                Runnable {
                                    presenter.dbServiceImpl.saveInventory(inventory)
                                            .subscribe(
                                                    {

                                                    },
                                                    {

                                                    }
                                            )
                                }.run()
                            }
                            client.hasInventor = true
                        } else {
                            client.hasInventor = false
                        }




                        // The client is written without waiting for its inventory saves, since
                        // neither stream is awaited.
                        presenter.dbServiceImpl.saveNewClient(client).subscribe({}, {
                            Log.e(
                                "sync error",
                                if (it != null) it.localizedMessage ?: ""
                                else ""
                            )
                        })
                    }
                }
                if (response.avatars != null && response.avatars!!.isNotEmpty()) {
                    for (pa in response.avatars ?: emptyList()) {
                        val a = ClientPhoto()
                        a.url = pa.url
                        a.id = pa.id
                        presenter.dbServiceImpl.saveClientPhoto(a)
                            .subscribe({}) {
                                Log.e(
                                    "sync error",
                                    if (it != null) it.localizedMessage ?: ""
                                    else ""
                                )
                            }
                    }
                }
                // Each entry looks up the stored inventory with the same id, with a null id
                // becoming an empty string, and copies its details onto it. A failed lookup skips
                // that entry silently, and the subscription is handed to
                // presenter.manageDisposable.
                if (response.inventories != null && response.inventories!!.isNotEmpty()) {
                    for (i in response.inventories ?: emptyList()) {
                        presenter.manageDisposable {
                            presenter.dbServiceImpl.getInventory(i.id ?: "").subscribe({ inv ->
                                Runnable {
                                    inv.comment = i.comment
                                    inv.condition = i.condition
                                    inv.date_from = i.dateFrom
                                    inv.date_to = i.dateTo
                                    inv.model = i.model
                                    inv.name = i.name
                                    inv.serial_num = i.serialNumber
                                    inv.type = i.type
                                    inv.typeId = i.typeId
                                    presenter.dbServiceImpl.saveInventory(inv).subscribe(
                                        {
                                        }, {
                                        }
                                    )
                                }.run()
                            }, {

                            })
                        }
                    }

                }

                if (agentWithNames.isNotEmpty()){
                    presenter.dbServiceImpl.saveAgentList(agentWithNames).subscribe({}, {})
                }

                // If this job owns the scope passed to run, isActive turns false and the loop ends
                // after this pass; otherwise the same JSON is processed again.
                presenter.job?.cancel()


                presenter.loadAudit(context)
            }
        } catch (e: Exception) {
            // Collection is switched on before logging; the log line names the screen and method,
            // followed by the exception message.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCrashlyticsCollectionEnabled(true)
            crashlytics.log(
                "Screen: Sync\nMethod: startRepeatingJob\nError: ${e.message}"
            )
            crashlytics.recordException(e)
        }
    }
}
