/*
 * Seeds the state the store tests read. session writes a current profile into preferences, along
 * with matching user, position and token keys and the agent, category, type, territory and channel
 * lists. client builds Client rows, and clients, stored and changed write and read them through
 * DbServiceImpl on a worker thread.
 */
package uz.salesdoctor.sd_audit.presentation.store

import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.Profile

/** The state a day-start sync leaves behind: a current profile, the filter lists and the clients. */
object StoreSeed {

    fun session(role: String = "merchandiser") {
        val pref = PrefStorage.getPreferenceManager()
        val profile = Profile(name = "Madina Merchandiser", positionId = 1, role = role, userId = "101",
            deviceToken = "token", baseUrl = "http://127.0.0.1:9/", baseUrlName = "Demo Trade", server = "demo")
        pref.saveProfiles(listOf(profile))
        pref.saveCurrentProfile(profile)
        pref.userId = "101"
        pref.positionId = "1"
        pref.deviceToken = "token"
        pref.saveAgentList(listOf(FilterItem("a1", "Aziz Agent"), FilterItem("a2", "Bekzod Agent")))
        pref.saveClientCategory(listOf(FilterItem("1", "A class"), FilterItem("2", "B class")))
        pref.saveClientTypes(listOf(FilterItem("1", "Retail"), FilterItem("2", "Wholesale")))
        pref.saveTerritoryList(listOf(FilterItem("1", "Chilonzor"), FilterItem("2", "Yunusobod")))
        pref.saveChannelList(listOf(FilterItem("1", "Traditional")))
    }

    /**
     * Builds an unsaved Client whose firm_name is name plus " LLC"; days is the slash-separated
     * visit-day string that the weekday tabs count.
     */
    fun client(id: String, name: String, days: String, category: String = "1", lat: Double? = null,
               lon: Double? = null, status: StatusEnum = StatusEnum.DEFAULT, barCode: String? = null) =
        Client(id = id, name = name, firm_name = "$name LLC", visitDays = days, category = category,
            lat = lat, lon = lon, status = status, bar_code = barCode)

    /** Room refuses the main thread; the sync writes from a worker too. */
    fun clients(vararg clients: Client) = onWorker { clients.forEach { DbServiceImpl().saveNewClientWithoutThread(it) } }

    fun stored(id: String): Client = onWorker { DbServiceImpl().getClientByIdWithoutSingle(id) }

    /**
     * Returns the clients the DAO gives for getChangedClientList(true), blocking until the query
     * completes.
     */
    fun changed(): List<Client> = onWorker { DbServiceImpl().dataBase.clientDao().getChangedClientList(true).blockingGet() }

    /**
     * Runs block on a new thread and joins it, so the value written to result is visible here.
     * runCatching carries any exception back for getOrThrow to rethrow on the test thread;
     * otherwise result would stay null and fail with a bare NullPointerException.
     */
    fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }
}
