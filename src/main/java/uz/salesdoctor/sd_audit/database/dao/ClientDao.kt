/*
 * Gathers the queries for the Client table and for the Agent, Auditor and Inventory rows stored
 * beside it. Most methods come in pairs. One form returns LiveData, Single or Completable, which
 * Room runs off the main thread. The plain form runs on the calling thread, so it must be called
 * from a background thread, as the save helpers in AppDataBase do. REPLACE inserts overwrite any
 * row with the same primary key.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.Auditor
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.StorePointPojo

/**
 * Data access object for the Client table.
 */
@Dao
interface ClientDao {
    // Get all clients

    @Query("SELECT * FROM Client ")
    fun loadAll(): LiveData<List<Client>>

    /**
     * Room fills StorePointPojo from the Client columns whose names match its fields.
     */
    @Query("SELECT * FROM Client")
    fun loadAllList(): LiveData<List<StorePointPojo>>

    @Query("SELECT * FROM Client WHERE id = :clientId")
    fun getClient(clientId: String): LiveData<Client>

    /**
     * Room's Single fails with EmptyResultSetException when no client has this id.
     */
    @Query("SELECT * FROM Client WHERE id = :clientId")
    fun getClientById(clientId: String): Single<Client>

    @Query("SELECT name FROM Client WHERE id = :clientId")
    fun getClientName(clientId: String): Single<String>

    @Query("SELECT * FROM Inventory WHERE id = :id")
    fun getInventoryById(id: String): Single<Inventory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(clientList: List<Client>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Client::class)
    fun all(clientList: List<Client>)

    /**
     * Emits the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(client: Client): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertClient(client: Client)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Inventory::class)
    fun insertInventories(agentList: List<Inventory>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Inventory::class)
    fun insertInventory(inventory: Inventory): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Inventory::class)
    fun insertInventoryWithOutSingle(inventory: Inventory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAgents(agentList: List<Agent>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAgent(agent: Agent): Single<Long>

    @Query("Select * From Agent where id = :agentId")
    fun getAgentById(agentId: String): Single<Agent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAuditors(agentList: List<Auditor>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Auditor::class)
    fun insertAuditorsWithoutCompletable(agentList: List<Auditor>)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Agent::class)
    fun insertAgentsWithoutCompletable(agentList: List<Agent>)

    @Query("SELECT * FROM Client ")
    fun getAllDays(): Single<List<Client>>

    /**
     * visitDay is used as the whole LIKE pattern, so the caller must add any % wildcards. Without
     * them it matches the exact text, ignoring ASCII case.
     */
    @Query("SELECT * FROM Client WHERE nex_visit LIKE :visitDay")
    fun getClientListByVisitDay(visitDay: String): Single<List<Client>>

    /**
     * Rows whose syncTime is NULL are kept, because NULL <> time is never true in SQL.
     */
    @Query("DElETE FROM Client WHERE syncTime <> :time")
    fun deleteOldClientsBySyncTime(time: String)

    /**
     * An empty list makes the condition true for every row, so all clients are deleted.
     */
    @Query("Delete FROM Client WHERE id not in (:list)")
    fun deleteOldClients(list: List<String>)

    @Query("SELECT * FROM Client WHERE syncStatusEnum != :syncStatusEnum")
    fun loadVisitedClients(syncStatusEnum: StatusEnum): LiveData<List<Client>>

    @Query("SELECT * FROM Client WHERE syncStatusEnum != :syncStatusEnum AND name like '%' || :value || '%'")
    fun loadVisitedBySearchClients(syncStatusEnum: StatusEnum, value: String): LiveData<List<Client>>

    @Query("SELECT * FROM Client WHERE syncStatusEnum = :status")
    fun loadByStatus(status: StatusEnum): LiveData<List<Client>>

    /**
     * A null value makes the pattern NULL, so no rows match. Any % or _ inside value acts as a
     * wildcard.
     */
    @Query("SELECT * FROM Client WHERE syncStatusEnum = :status AND name like '%' || :value || '%'")
    fun searchLoadByStatus(status: StatusEnum, value: String?): LiveData<List<Client>>

    @Query("SELECT * FROM Client WHERE syncStatusEnum != :syncStatusEnum")
    fun getAllNotDefaultClients(syncStatusEnum: StatusEnum = StatusEnum.DEFAULT): Single<List<Client>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNewClient(client: Client): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Client::class)
    fun saveNewClientWithoutThread(client: Client)

    /**
     * Changes only the Client key. AuditResultDao.update and CommentDataDao.update take the same
     * old and new ids for their own rows.
     */
    @Query("UPDATE Client set id =:newClientId Where id = :oldClientId")
    fun update(oldClientId: String, newClientId: String): Completable

    /**
     * Matches rows by primary key. A client with no stored row is ignored, not inserted.
     */
    @Update
    fun updateClient(client: Client): Completable

    @Update
    fun updateClient(list: List<Client>): Completable

    @Update(entity = Client::class)
    fun updateClientWithoutCompletable(client: Client)

    @Query("DELETE FROM Client")
    fun deleteAll(): Completable

    @Query("DELETE FROM Client")
    fun deleteAllClientTable()

    @Query("Select * From Client where syncStatusEnum = :ready")
    fun loadNotSyncClients(ready: StatusEnum): Single<List<Client>>

    /**
     * Room stores the Boolean as 0 or 1, so the default finds rows where hasChanges is 1.
     */
    @Query("Select * From Client Where hasChanges = :hasChanges")
    fun getChangedClientList(hasChanges: Boolean = true): Single<List<Client>>

    @Query("UPDATE Client set photoAvatar = :photoAvatar Where id = :clientId")
    fun updateClientPhoto(photoAvatar: String, clientId: String): Completable

    @Query("SELECT * From Inventory where id = :id")
    fun getInventoryByIdWithoutSingle(id: String): Inventory

    /**
     * Blocking and not wrapped in Rx, so it throws if called on the main thread.
     */
    @Query("SELECT * From Client where id = :clientId")
    fun getClientByIdWithOutSingle(clientId: String): Client
}
