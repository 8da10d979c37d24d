package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.Product
import uz.salesdoctor.sd_audit.pojo.AuditPojo

/**
 * Data access object for the audit table.
 */
@Dao
interface AuditDao {
    // Get all audits

    @Query("SELECT * FROM Audit")
    fun getAuditList(): Single<List<Audit>>

    // Returns the audit with the given ID.

    @Query("SELECT * From Audit WHERE id = :auditId")
    fun getAuditById(auditId: String): Single<Audit>

    /**
     * Every audit, with the client's result state (statusText, status) where it has one.
     */
    @Query("SELECT Audit.*, statusText, status AS statusEnum FROM Audit LEFT JOIN AuditResult ON AuditResult.auditId = Audit.id AND AuditResult.marketId = :clientId")
    fun getAuditPojo(clientId: String): Single<List<AuditPojo>>

    /**
     * With an empty list, NOT IN () is true for every row and all audits are returned.
     */
    @Query("SELECT * FROM Audit WHERE id NOT IN (:list)")
    fun getAuditNotIn(list: List<String>): Single<List<AuditPojo>>

    // Inserts a new audit into database.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(audit: Audit): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = Audit::class)
    fun insertAll(list: List<Audit>): Completable

    /**
     * Only products whose new column is 0 are returned.
     */
    @Query("SELECT * from Product where new = 0 and auditId = :auditId")
    fun getProductList(auditId: String): Single<List<Product>>

    /**
     * Without onConflict the default ABORT applies, so inserting an existing key fails the
     * Completable.
     */
    @Insert(entity = Product::class)
    fun insertProductList(list: List<Product>): Completable

    @Insert(entity = Audit::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<Audit>)

    /**
     * An empty list matches every row and deletes all audits.
     */
    @Query("DELETE from Audit where id not in(:idList)")
    fun deleteOldAudits(idList: List<String>): Completable
}
