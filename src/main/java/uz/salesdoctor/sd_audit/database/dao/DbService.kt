/*
 * Declares the app's local storage operations for audits, polls, details, clients, agents,
 * auditors, inventory, client photos and knowledge posts. Most return RxJava Completable or
 * Single, so nothing runs until a caller subscribes, while the LiveData reads keep delivering to
 * observers as data changes. The variants named WithoutCompletable, WithOutSingle or WithoutSingle
 * return a plain value or nothing, with no stream to subscribe to.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.Auditor
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.pojo.Detail
import uz.salesdoctor.sd_audit.pojo.KnowledgeData

interface DbService {
    fun deleteAllClientTable()

    fun saveAudit(audit: Audit): Completable

    fun getAuditList(): Single<List<Audit>>

    fun getAuditById(auditId: String): Single<Audit>

    fun saveAuditList(list: List<Audit>): Completable

    fun savePoll(poll: Poll): Completable

    fun getPollList(): Single<List<Poll>>

    fun getPollById(pollId: String): Single<Poll>

    fun savePollList(list: List<Poll>): Completable

    fun updatePoll(poll: Poll): Completable

    fun saveDetailList(list: List<Detail>): Completable

    fun saveAuditorList(list: List<Auditor>): Completable

    fun saveAuditorListWithoutCompletable(list: List<Auditor>)

    fun saveAgent(agent: Agent): Single<Long>

    fun saveAgentList(list: List<Agent>): Completable

    fun saveAgentListWithoutCompletable(list: List<Agent>)

    fun saveInventory(inventory: Inventory): Single<Long>

    fun saveInventoryWithOutSingle(inventory: Inventory)

    fun saveClient(client: Client): Single<Long>

    /**
     * Takes a single page number, whereas DetailDao.getDetailsByPage takes a page size and a row
     * offset.
     */
    fun getDetailsByPage(page: Int): Single<List<Detail>>

    fun saveDetail(detail: Detail): Single<Long>

    fun saveClientList(list: List<Client>): Completable

    fun saveInventoryList(list: List<Inventory>): Completable

    fun getInventory(id: String): Single<Inventory>

    fun getInventoryWithoutSingle(id: String): Inventory

    fun loadKnowledgeData(): Single<List<KnowledgeData>>

    /**
     * Returns LiveData, so unlike loadKnowledgeData it keeps emitting after the first result and
     * needs an observer rather than a subscriber.
     */
    fun loadAllKnowledgeData(): LiveData<List<KnowledgeData>>

    fun loadKnowledgeDataById(id: String): LiveData<KnowledgeData>

    fun loadAllClients(): LiveData<List<Client>>

    /**
     * Both parameters are Strings, so swapping them still compiles; pass the new avatar first and
     * the client id second.
     */
    fun updateClientData(photoAvatar: String, clientId: String): Completable

    fun updatePhotoData(main: String, id: String): Completable

    fun saveClientPhoto(clientPhoto: ClientPhoto): Completable

    fun saveClientPhotoWithOutCompletable(clientPhoto: ClientPhoto)

    fun saveClientPhotoList(list: List<ClientPhoto>): Completable

}
