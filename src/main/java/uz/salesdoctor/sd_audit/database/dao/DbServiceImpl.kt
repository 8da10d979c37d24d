/*
 * Gives screens and sync code one object for reading and writing audits, polls, clients, photos,
 * audit and poll results, notes, comments, tasks, store points and details, all through the DAOs
 * of the single database held in dataBase. Nearly every method forwards one call to one DAO and
 * adds the same pair of operators: subscribeOn moves the subscription to a background scheduler,
 * and observeOn hands the result or error back to the Android main thread. Most methods use the IO
 * pool; some client, photo, product and detail reads use a fresh thread instead. LiveData methods
 * come back untouched. Methods suffixed WithoutCompletable, WithOutSingle or WithoutThread, plus a
 * few deletes and counts, run synchronously on whatever thread calls them.
 */
package uz.salesdoctor.sd_audit.database.dao

import android.util.Log
import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.App
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Auditor
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.database.LocationInfo
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.database.Product
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.deprecated_lib.anko.doAsync
import uz.salesdoctor.sd_audit.pojo.AuditPojo
import uz.salesdoctor.sd_audit.pojo.Detail
import uz.salesdoctor.sd_audit.pojo.KnowledgeData
import uz.salesdoctor.sd_audit.pojo.PollPojo
import uz.salesdoctor.sd_audit.pojo.StorePointPojo

/**
 * Implements DbService, but many public methods here carry no override, so callers reach them only
 * through a DbServiceImpl reference. The only state is the dataBase field; every method reads it
 * and none changes it.
 */
class DbServiceImpl: DbService {

    /**
     * subscribeOn(Schedulers.io()) makes the subscription, and so the DAO work it starts, happen
     * on RxJava's shared IO pool. observeOn(AndroidSchedulers.mainThread()) posts onComplete or
     * onError to the main thread, so a subscriber can touch views directly. Without observeOn the
     * callback would arrive on the IO thread instead. Nearly every Rx method below repeats this
     * pair.
     */
    override fun saveAuditList(list: List<Audit>): Completable {
        return dataBase.auditDao().insertAll(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveClientPhotoList(list: List<ClientPhoto>): Completable {
        return dataBase.clientPhotoDao().insertAll(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes main first and id second to the client photo DAO's updatePhoto, so callers must keep
     * that pairing.
     */
    override fun updatePhotoData(main: String, id: String): Completable {
        return dataBase.clientPhotoDao().updatePhoto(main, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes one client photo by its id string; the completion arrives on the main thread like
     * the other writes.
     */
    fun deleteClientPhoto(photoId: String): Completable {
        return dataBase.clientPhotoDao().deletePhotoById(photoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveClientPhoto(clientPhoto: ClientPhoto): Completable {
        return dataBase.clientPhotoDao().insert(clientPhoto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs the insert immediately on the calling thread with no Rx wrapping, so the caller must
     * choose a background thread itself. Any failure is thrown to the caller rather than sent to
     * an onError.
     */
    override fun saveClientPhotoWithOutCompletable(clientPhoto: ClientPhoto) {
        dataBase.clientPhotoDao().insertClientPhoto(clientPhoto)
    }

    override fun saveAudit(audit: Audit): Completable {
        return dataBase.auditDao().insert(audit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * One of a set of methods that move rows from oldClientId to newClientId. The others are
     * updateClient(old, new), updateClientIdPhotoResult, updateClientIdOnResultPoll,
     * updateNoteDataClientId and updateCommentDataClientId. Each touches only its own DAO, so rows
     * reached by the others keep the old id unless their matching method is also called.
     */
    fun updateClientIdOnAuditResult(oldClientId: String, newClientId: String): Completable {
        return dataBase.auditResultDao().update(oldClientId, newClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A Single emits one value or one error, delivered on the main thread.
     */
    override fun getAuditById(auditId : String): Single<Audit> {
        return dataBase.auditDao().getAuditById(auditId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getAuditList(): Single<List<Audit>> {
        return dataBase.auditDao().getAuditList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes the id list unchanged to the audit DAO and returns AuditPojo rows rather than Audit
     * entities.
     */
    fun getAuditNotIn(list: List<String>): Single<List<AuditPojo>> {
        return dataBase.auditDao().getAuditNotIn(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes through the audit DAO using the given list of id strings; an empty list is passed
     * through as is.
     */
    fun deleteOldAudits(list: List<String>) : Completable {
        return dataBase.auditDao().deleteOldAudits(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads AuditPojo rows for one client from the audit DAO; getAuditPojoListByClientId reads a
     * similar list through the audit result DAO instead.
     */
    fun getAuditPojoList(clientId: String): Single<List<AuditPojo>> {
        return dataBase.auditDao().getAuditPojo(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun savePollList(list: List<Poll>): Completable {
        return dataBase.pollDao().insertAll(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun savePoll(poll: Poll): Completable {
        return dataBase.pollDao().insert(poll)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updatePoll(poll: Poll): Completable {
        return dataBase.pollDao().update(poll)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up a single poll by id and emits it on the main thread.
     */
    override fun getPollById(pollId : String): Single<Poll> {
        return dataBase.pollDao().getById(pollId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * all is a DAO property, so each call to this method reads it again and gets its Single.
     */
    override fun getPollList(): Single<List<Poll>> {
        return dataBase.pollDao().all
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * LiveData dispatches values to its observers on the main thread, so no schedulers are applied
     * here. The returned object is handed over exactly as the knowledge DAO built it.
     */
    override fun loadAllKnowledgeData(): LiveData<List<KnowledgeData>> {
        return dataBase.knowledgeDao().loadAll()
    }

    /**
     * Returns the knowledge DAO's LiveData for one post id; observers get later values as well as
     * the first.
     */
    override fun loadKnowledgeDataById(id: String): LiveData<KnowledgeData> {
        return dataBase.knowledgeDao().getByKnowledgePostIdLiveData(id)
    }

    /**
     * A one-shot alternative to loadAllKnowledgeData: it emits the list once, where the LiveData
     * version keeps notifying.
     */
    override fun loadKnowledgeData(): Single<List<KnowledgeData>> {
        return dataBase.knowledgeDao().getList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits PollPojo rows for one client, read through the poll DAO.
     */
    fun getPollPojo(clientId: String): Single<List<PollPojo>> {
        return dataBase.pollDao().getPollPojo(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls the poll DAO's method named deleteOldAudits with the same list, so the work goes
     * through the poll DAO, not the audit DAO.
     */
    fun deleteOldPolls(list: List<String>) : Completable {
        return dataBase.pollDao().deleteOldAudits(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Set once when a DbServiceImpl is constructed, from App.context, so App.context must already
     * be set by then. Kotlin runs property initializers during construction, so methods written
     * above this line still see it assigned.
     */
    val dataBase: AppDataBase = AppDataBase.getInstance(App.context)


    // A poll is marked as required when any of its questions is required
    fun savePolls(list: List<Poll>){
        // doAsync runs the block on a background thread and returns at once, so savePolls returns
        // before any childRequired value is written. The Poll objects are changed in place, and
        // nothing here hands them to a DAO.
        doAsync {
            list?.forEach{ it ->
                it.childRequired = "0"
                it.questions?.forEach{qchild ->
                    if(qchild.is_required =="1"){
                        it.childRequired = "1"
                    }
                }
                // Logs each poll under the tag qLogs after its flag has been settled.
                Log.i("qLogs", it.toString())

            }

        }
    }

    /**
     * Auditors are written through the client DAO, not a DAO of their own.
     */
    override fun saveAuditorList(list: List<Auditor>): Completable {
        return dataBase.clientDao().insertAuditors(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Synchronous counterpart of saveAuditorList; it blocks the calling thread until the client
     * DAO returns.
     */
    override fun saveAuditorListWithoutCompletable(list: List<Auditor>) {
        return dataBase.clientDao().insertAuditorsWithoutCompletable(list)
    }

    /**
     * Emits the Long returned by the client DAO's insertAgent, delivered on the main thread.
     */
    override fun saveAgent(agent: Agent): Single<Long>{
        return dataBase.clientDao().insertAgent(agent).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveAgentList(list: List<Agent>): Completable {
        return dataBase.clientDao().insertAgents(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Synchronous batch insert of agents on the calling thread.
     */
    override fun saveAgentListWithoutCompletable(list: List<Agent>) {
        return dataBase.clientDao().insertAgentsWithoutCompletable(list)
    }

    /**
     * Like saveAgent, it emits the Long from the DAO insert on the main thread.
     */
    override fun saveInventory(inventory: Inventory): Single<Long> {
        return dataBase.clientDao().insertInventory(inventory).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Inserts an inventory on the calling thread and returns nothing, so the caller gets no Long
     * back.
     */
    override fun saveInventoryWithOutSingle(inventory: Inventory) {
        return dataBase.clientDao().insertInventoryWithOutSingle(inventory)
    }

    override fun getInventory(id: String): Single<Inventory> {
        return dataBase.clientDao().getInventoryById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Blocks the caller until the client DAO returns the inventory for this id.
     */
    override fun getInventoryWithoutSingle(id: String): Inventory {
        return dataBase.clientDao().getInventoryByIdWithoutSingle(id)
    }

    /**
     * Batch form of saveInventory; completion only, with no per-row result.
     */
    override fun saveInventoryList(list: List<Inventory>): Completable {
        return dataBase.clientDao().insertInventories(list).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the Long from the client DAO's insert on the main thread.
     */
    override fun saveClient(client: Client): Single<Long> {
        return dataBase.clientDao().insert(client)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes photoAvatar first and clientId second to updateClientPhoto.
     */
    override fun updateClientData(photoAvatar: String, clientId: String): Completable {
        return dataBase.clientDao().updateClientPhoto(photoAvatar, clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }



    override fun saveClientList(list: List<Client>): Completable {
        return dataBase.clientDao().insertAll(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * A property with a custom getter: each read builds a new Single. The DAO is called with true
     * as its only argument.
     */
    val changedClientList: Single<List<Client>> get() {
        return dataBase.clientDao().getChangedClientList(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates the given clients as a batch and signals completion on the main thread.
     */
    fun updateClientList(list: List<Client>): Completable{
        return dataBase.clientDao().updateClient(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Client-table member of the id-rewrite set; see updateClientIdOnAuditResult.
     */
    fun updateClient(oldClientId: String, newClientId: String): Completable{
        return dataBase.clientDao().update(oldClientId, newClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits just the name string for one client id.
     */
    fun getClientName(clientId: String): Single<String> {
        return dataBase.clientDao().getClientName(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * LiveData of every client row, returned without schedulers.
     */
    override fun loadAllClients(): LiveData<List<Client>> {
        return dataBase.clientDao().loadAll()
    }

    /**
     * Runs on the calling thread. Compare deleteAllClients, which calls a different DAO method
     * through a Completable.
     */
    override fun deleteAllClientTable() {
        dataBase.clientDao().deleteAllClientTable()
    }

    /**
     * Both this and loadVisitedClients pass the status straight to the DAO; they differ only in
     * which DAO query they call.
     */
    fun loadByStatus(statusEnum: StatusEnum): LiveData<List<Client>> {
        return dataBase.clientDao().loadByStatus(statusEnum)
    }

    fun loadVisitedClients(statusEnum: StatusEnum): LiveData<List<Client>> {
        return dataBase.clientDao().loadVisitedClients(statusEnum)
    }

    /**
     * Schedulers.newThread starts a new thread for each subscription instead of reusing the IO
     * pool; results still arrive on the main thread.
     */
    fun getClientById(clientId: String): Single<Client> {
        return dataBase.clientDao().getClientById(clientId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Synchronous lookup; it blocks the caller until the client DAO answers.
     */
    fun getClientByIdWithoutSingle(clientId: String): Client {
        return dataBase.clientDao().getClientByIdWithOutSingle(clientId)
    }

    /**
     * Despite its name, it reads from the client photo DAO by photo id, on a new thread.
     */
    fun getPhotoAvatar(id: String): Single<ClientPhoto>{
        return dataBase.clientPhotoDao().getClientPhotoById(id).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getClient(clientId: String): LiveData<Client>{
        return dataBase.clientDao().getClient(clientId)
    }

    /**
     * The visitDay string is passed to the DAO unchanged; no format is checked here.
     */
    fun getClientListByVisitDay(visitDay: String): Single<List<Client>>{
        return dataBase.clientDao().getClientListByVisitDay(visitDay).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Property getter: each read creates a new Single over getAllDays, subscribed on a new thread.
     */
    val clientListAllDay: Single<List<Client>> get() {
        return dataBase.clientDao().getAllDays().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes StatusEnum.READY as the DAO filter. The audit result, poll result, note and comment
     * list getters below use the same value.
     */
    val notSyncClients: Single<List<Client>> get() {
        return dataBase.clientDao().loadNotSyncClients(StatusEnum.READY)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads through the client DAO on a new thread and emits the list on the main thread.
     */
    fun getAllNotDefaultClients(): Single<List<Client>>{
        return dataBase.clientDao().getAllNotDefaultClients().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Despite the name, this LiveData carries StorePointPojo values from loadAllList, not Client
     * entities.
     */
    val clientList: LiveData<List<StorePointPojo>> get() {
        return dataBase.clientDao().loadAllList()
    }

    /**
     * Overload chosen by parameter type: it updates a whole Client, unlike updateClient(old, new),
     * which rewrites an id.
     */
    fun updateClient(client: Client): Completable{
        return dataBase.clientDao().updateClient(client).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns Unit; the update runs and finishes on the calling thread.
     */
    fun updateClientWithOutThread(client: Client){
        return dataBase.clientDao().updateClientWithoutCompletable(client)
    }

    /**
     * Uses the client DAO's saveNewClient rather than insert, so it may behave differently from
     * saveClient, and it returns no Long.
     */
    fun saveNewClient(client: Client): Completable {
        return dataBase.clientDao().saveNewClient(client).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveNewClientWithoutThread(client: Client){
        return dataBase.clientDao().saveNewClientWithoutThread(client)
    }

    /**
     * Synchronous; deletes using the given id list on the calling thread.
     */
    fun deleteOldClients(list: List<String>){
        return dataBase.clientDao().deleteOldClients(list)
    }

    /**
     * lastSyncTime is handed to the DAO as a string; how it is compared is decided there.
     */
    fun deleteOldClientsByLastSyncTime(lastSyncTime: String){
        return dataBase.clientDao().deleteOldClientsBySyncTime(lastSyncTime)
    }

    /**
     * The Rx counterpart to deleteAllClientTable, through a different DAO method.
     */
    fun deleteAllClients(): Completable{
        return dataBase.clientDao().deleteAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Products are read through the audit DAO by audit id, on a new thread.
     */
    fun getProductsByAudit(auditId : String): Single<List<Product>>{
        return dataBase.auditDao().getProductList(auditId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllPhotosByClientId(clientId: String) : Single<List<PhotoResult>>{
        return dataBase.photoDao().getAllByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Synchronous. It loads the matching rows and returns the list size, so every row is read into
     * memory just to count it. No photos gives 0.
     */
    fun getPhotosCount(clientId: String): Int{
        return dataBase.photoDao().getPhotoCountByClientId(clientId).size
    }

    /**
     * LiveData version of getAllPhotosByClientId, returned without schedulers.
     */
    fun getAllPhotosByClientIdLiveData(clientId: String): LiveData<List<PhotoResult>>{
        return dataBase.photoDao().getAllByClientIdLiveData(clientId)
    }

    fun getNoteByClientIdLiveData(clientId: String): LiveData<NoteData>{
        return dataBase.noteDataDao().getNoteByClientIdLiveData(clientId)
    }

    fun getCommentByClientIdLiveData(clientId: String): LiveData<CommentData>{
        return dataBase.commentDataDao().getCommentByClientIdLiveData(clientId)
    }

    /**
     * LiveData of the not-synced photo count; no schedulers are applied.
     */
    fun getNotSyncPhotosCount() : LiveData<Int>{
        return dataBase.photoDao().getOnlyNotSyncPhotosCount()
    }

    /**
     * Despite its name, it reads getOnlyNotSyncPhotos, and each property read builds a new Single.
     */
    val allPhotos: Single<List<PhotoResult>> get() {
        return dataBase.photoDao().getOnlyNotSyncPhotos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun savePhoto(photoResult: PhotoResult): Completable{
        return dataBase.photoDao().insert(photoResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Photo-table member of the id-rewrite set.
     */
    fun updateClientIdPhotoResult(oldClientId: String, newClientId: String): Completable{
        return dataBase.photoDao().update(oldClientId, newClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes the given PhotoResult entity; compare deletePhotoByClientId, which deletes by
     * client.
     */
    fun deletePhoto(photoResult: PhotoResult): Completable {
        return dataBase.photoDao().delete(photoResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePhotoByClientId(clientId: String) : Completable{
        return dataBase.photoDao().deleteByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Overload taking a whole PhotoResult; the next overload updates the times for a client
     * instead.
     */
    fun updatePhoto(photoResult: PhotoResult): Completable {
        return dataBase.photoDao().update(photoResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * One of a set that writes checkInTime and checkOutTime for a client. The others are
     * updateAuditResults, updatePollResult(clientId, …), updateNoteData(clientId, …) and
     * updateCommentData(clientId, …). Each reaches only its own DAO.
     */
    fun updatePhoto(clientId: String, checkInTime: Long, checkOutTime: Long): Completable {
        return dataBase.photoDao().update(clientId, checkInTime, checkOutTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllAuditResultByClientId(clientId: String): Single<List<AuditResult>>{
        return dataBase.auditResultDao().getAuditResultByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads ClientPhoto rows through the client photo DAO, unlike getAllPhotosByClientId, which
     * reads PhotoResult rows from the photo DAO.
     */
    fun getAllPhotoByClientId(clientId: String): Single<List<ClientPhoto>>{
        return dataBase.clientPhotoDao().getAllClientPhoto(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Audit-result member of the check-in/check-out time set; see updatePhoto(clientId, …).
     */
    fun updateAuditResults(clientId: String, checkInTime: Long, checkOutTime: Long): Completable{
        return dataBase.auditResultDao().update(clientId, checkInTime, checkOutTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Arguments go to the DAO in the same order they arrive: clientId, then auditId.
     */
    fun getAuditResultByClientAndAuditId(clientId: String, auditId: String): Single<AuditResult>{
        return dataBase.auditResultDao().getByClientAndAuditId(clientId, auditId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAuditPojoListByClientId(clientId: String): Single<List<AuditPojo>> {
        return dataBase.auditResultDao().getAuditPojoListByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the READY filter, as the other not-synced getters do; each read creates a new Single.
     */
    val allAuditResultList: Single<List<AuditResult>> get() {
        return dataBase.auditResultDao().getAllAuditResultList(StatusEnum.READY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveAuditResult(auditResult: AuditResult): Completable{
        return dataBase.auditResultDao().insert(auditResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Batch update of audit results; completion only.
     */
    fun updateAudtList(list: List<AuditResult>): Completable{
        return dataBase.auditResultDao().update(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAuditResult(auditResult: AuditResult): Completable{
        return dataBase.auditResultDao().delete(auditResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes auditId then clientId to the DAO, the same order as the parameters.
     */
    fun deleteAuditResult(auditId: String, clientId: String) : Completable{
        return dataBase.auditResultDao().delete(auditId, clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAuditResultByClientId(clientId: String): Completable{
        return dataBase.auditResultDao().deleteByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Result polls go through the DAO returned by auditResultPoll().
     */
    fun saveResultPoll(resultPoll: ResultPoll): Completable {
        return dataBase.auditResultPoll().insert(resultPoll)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateResultPoll(resultPoll: ResultPoll): Completable {
        return dataBase.auditResultPoll().update(resultPoll)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updatePollResult(list: List<ResultPoll>): Completable {
        return dataBase.auditResultPoll().update(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Result-poll member of the id-rewrite set.
     */
    fun updateClientIdOnResultPoll(oldClientId: String, newClientId: String): Completable {
        return dataBase.auditResultPoll().update(oldClientId, newClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * READY-filtered result polls from getAllNotSync; each read creates a new Single.
     */
    val allResultPollList: Single<List<ResultPoll>> get() {
        return dataBase.auditResultPoll().getAllNotSync(StatusEnum.READY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * clientId is passed first and pollId second, matching this method's parameter order.
     */
    fun getByPollAndClientId(clientId: String, pollId: String): Single<ResultPoll>{
        return dataBase.auditResultPoll().getByPollAndClientId(clientId, pollId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllResultPollClientId(clientId: String): Single<List<ResultPoll>>{
        return dataBase.auditResultPoll().getAllResultPollClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePollResult(resultPoll: ResultPoll): Completable {
        return dataBase.auditResultPoll().delete(resultPoll)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The DAO receives clientId before id, the reverse of this method's parameter order, so
     * callers pass the poll result id first.
     */
    fun deletePollResult(id: String, clientId: String): Completable {
        return dataBase.auditResultPoll().delete(clientId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePollResultByClientId(clientId: String): Completable {
        return dataBase.auditResultPoll().deleteByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Result-poll member of the check-in/check-out time set.
     */
    fun updatePollResult(clientId: String, checkInTime: Long, checkOutTime: Long): Completable{
        return dataBase.auditResultPoll().update(clientId, checkInTime, checkOutTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertLocationInfo(locationInfo: LocationInfo): Completable {
        return dataBase.locationInfoDao().insert(locationInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertLocationInfoList(list: List<LocationInfo>): Completable {
        return dataBase.locationInfoDao().insertAll(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * notSendList is a DAO property, read again on each call.
     */
    fun getNotSendLocationInfoList(): Single<List<LocationInfo>>{
        return dataBase.locationInfoDao().notSendList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes no arguments, so it deletes whatever rows the DAO's delete() covers.
     */
    fun deleteLocaitonInfo(): Completable{
        return dataBase.locationInfoDao().delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveNoteData(noteData: NoteData): Completable{
        return dataBase.noteDataDao().insert(noteData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Batch update of notes; its overload below writes check-in and check-out times instead.
     */
    fun updateNoteData(list: List<NoteData>): Completable{
        return dataBase.noteDataDao().update(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Note member of the check-in/check-out time set.
     */
    fun updateNoteData(clientId: String, checkInTime: Long, checkOutTime: Long): Completable{
        return dataBase.noteDataDao().update(clientId, checkInTime, checkOutTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * READY-filtered notes; each property read creates a new Single.
     */
    val noteDataList: Single<List<NoteData>> get() {
        return dataBase.noteDataDao().getAll(StatusEnum.READY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNoteDataByClientId(clientId: String): Single<NoteData>{
        return dataBase.noteDataDao().getByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes notes by client id, not by note entity.
     */
    fun deleteNoteData(clientId: String): Completable{
        return dataBase.noteDataDao().delete(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Note member of the id-rewrite set.
     */
    fun updateNoteDataClientId(oldClientId: String, newClientId: String): Completable{
        return dataBase.noteDataDao().update(oldClientId, newClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveCommentData(commentData: CommentData): Completable{
        return dataBase.commentDataDao().insert(commentData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateCommentData(list: List<CommentData>): Completable{
        return dataBase.commentDataDao().update(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Comment member of the id-rewrite set.
     */
    fun updateCommentDataClientId(oldClientId: String, newClientId: String): Completable{
        return dataBase.commentDataDao().update(oldClientId, newClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Comment member of the check-in/check-out time set.
     */
    fun updateCommentData(clientId: String, checkInTime: Long, checkOutTime: Long): Completable{
        return dataBase.commentDataDao().update(clientId, checkInTime, checkOutTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * READY-filtered comments; each property read creates a new Single.
     */
    val commentData: Single<List<CommentData>> get() {
        return dataBase.commentDataDao().getAll(StatusEnum.READY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCommentDataByClientId(clientId: String): Single<CommentData>{
        return dataBase.commentDataDao().getByClientId(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteCommentData(clientId: String): Completable{
        return dataBase.commentDataDao().delete(clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveTaskData(task: Task): Completable {
        return dataBase.taskDao().insert(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls the task DAO's insert overload that takes a list; saveTaskData calls the one that
     * takes a single Task.
     */
    fun saveTaskDataList(task: List<Task>): Completable {
        return dataBase.taskDao().insert(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateTaskData(task: Task): Completable{
        return dataBase.taskDao().update(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Despite the property name, it reads the DAO's allByStatus, re-read on each access.
     */
    val recentlyCreatedTasks: Single<List<Task>> get() {
        return dataBase.taskDao().allByStatus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Task ids are Long here, unlike the String ids used for most other entities.
     */
    fun getTaskById(id : Long): Single<Task> {
        return dataBase.taskDao().getTaskById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Alias for saveAuditList, so it uses the same IO and main-thread scheduling.
     */
    fun insertAudits(list: List<Audit>): Completable = saveAuditList(list)

    /**
     * Alias for saveTaskDataList.
     */
    fun insertTasks(list: List<Task>): Completable = saveTaskDataList(list)

    /**
     * Calls the task DAO's delete() with no arguments.
     */
    fun deleteAllTaskList(): Completable {
        return dataBase.taskDao().delete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getTasksByStatus(status: Int): Single<List<Task>> {
        // Only the value -2 skips filtering. For example, status 1 calls getTasksByStatus(1),
        // while -2 calls getAllTasks, the same as this class's getAllTasks method. Both branches
        // use identical schedulers.
        val tasks =  if (status!=-2) {
            dataBase.taskDao().getTasksByStatus(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            dataBase.taskDao().getAllTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        return tasks
    }

    fun deleteTask(task: Task): Completable{
        return dataBase.taskDao().delete(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllTasks(): Single<List<Task>>{
        return dataBase.taskDao().getAllTasks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Store points go through the DAO returned by storePoint().
     */
    fun saveStorePoint(point: StorePoint): Completable {
        return dataBase.storePoint().insert(point)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getStorePointList(): Single<List<StorePoint>>{
        return dataBase.storePoint().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveStorePointList(points: List<StorePoint>): Completable{
        return dataBase.storePoint().insertAll(points)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes one store point by its Long id.
     */
    fun deleteStorePointById(id: Long): Completable{
        return dataBase.storePoint().deleteById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAllStorePoint(): Completable{
        return dataBase.storePoint().deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Batch insert of Detail pojos; completion only.
     */
    override fun saveDetailList(list: List<Detail>): Completable {
        return dataBase.detailDao().insertAll(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the Long from the detail DAO insert on the main thread.
     */
    override fun saveDetail(detail: Detail): Single<Long> {
        return dataBase.detailDao().insert(detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages count from zero: page 0 reads rows 0 to 99, and page 3 passes limit 100 and offset
     * 300. A page above Int.MAX_VALUE / 100 overflows the offset multiplication. Work runs on a
     * new thread.
     */
    override fun getDetailsByPage(page: Int): Single<List<Detail>> {
        // The page size is fixed at 100, so page n starts at row n * 100. Any change to the size
        // here must match what callers expect per page.
        return dataBase.detailDao().getDetailsByPage(100, page * 100).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * detailsList is a DAO property; the whole list is emitted once on the main thread.
     */
    fun getDetailsList(): Single<List<Detail>> {
        return dataBase.detailDao().detailsList.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Synchronous: clearAllTables runs on the calling thread and empties the database's tables in
     * one call, rather than one DAO at a time.
     */
    fun clearAll(){
        dataBase.clearAllTables()
    }

}
