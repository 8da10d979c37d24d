/*
 * Reads and writes audit results, the rows that tie an audit (auditId) to a client (marketId) with
 * a status. Results are matched either by the auditId and marketId pair or by marketId alone. The
 * Rx return types run only when subscribed.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.AuditPojo

/**
 * Data access object for the audit result table.
 */
@Dao
interface AuditResultDao {

    /**
     * INNER JOIN returns only audits that the client has a result for. An audit with several
     * results for the same client appears once per result.
     */
    @Query("SELECT Audit.* FROM Audit INNER JOIN AuditResult ON AuditResult.auditId = Audit.id WHERE AuditResult.marketId = :clientId")
    fun getAuditPojoListByClientId(clientId: String): Single<List<AuditPojo>>

    @Query("SELECT * FROM AuditResult WHERE status = :statusEnum")
    fun getAllAuditResultList(statusEnum: StatusEnum): Single<List<AuditResult>>

    // Inserts a new audit result into database.

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(auditResult: AuditResult): Completable

    @Delete
    fun delete(auditResult: AuditResult): Completable

    // Moves the audit results of the old client id to the new client id.
    @Query(
        "Update AuditResult " +
                "SET id = :newClientId || '_' || auditId, marketId = :newClientId " +
                "WHERE marketId = :oldClientId"
    )
    /**
     * Also rebuilds each row id from the new client id: with newClientId c9 and auditId a1, the id
     * becomes c9_a1.
     */
    fun update(oldClientId: String, newClientId: String): Completable

    @Query("DELETE FROM AuditResult WHERE auditId = :auditId And marketId = :clientId")
    fun delete(auditId: String, clientId: String): Completable

    @Query("SELECT * FROM AuditResult where marketId = :clientId")
    fun getAuditResultByClientId(clientId: String): Single<List<AuditResult>>

    @Update
    fun update(list: List<AuditResult>): Completable

    @Query("SELECT * FROM AuditResult where auditId = :auditId and marketId = :clientId")
    fun getByClientAndAuditId(clientId: String, auditId: String): Single<AuditResult>

    @Query("DELETE FROM AuditResult where marketId = :clientId")
    fun deleteByClientId(clientId: String): Completable

    /**
     * Marks every result of the client with the given status (READY unless one is passed) and the
     * visit times, and sets status1 to 1.
     */
    @Query("UPDATE AuditResult set status = :status, checkInTime = :checkInTime, submissionTime = :checkOutTime , status1 = 1 where marketId = :clientId")
    fun update(
        clientId: String,
        checkInTime: Long,
        checkOutTime: Long,
        status: StatusEnum = StatusEnum.READY
    ): Completable
}
