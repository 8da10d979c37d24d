/*
 * Keeps comment rows per client, each with a status and check-in and check-out times. The
 * per-client queries mirror those in AuditResultDao.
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
import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.StatusEnum

@Dao
interface CommentDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(noteData: CommentData): Completable

    @Query("SELECT * FROM CommentData WHERE status = :statusEnum")
    fun getAll(statusEnum: StatusEnum): Single<List<CommentData>>

    /**
     * The Single fails when the client has no comment, and emits the first row if there are
     * several.
     */
    @Query("SELECT * FROM CommentData where clientId = :clientId")
    fun getByClientId(clientId: String): Single<CommentData>

    @Update
    fun update(list: List<CommentData>): Completable

    /**
     * Sets both id and clientId to the new client id, so afterwards a comment's id equals its
     * client id.
     */
    @Query("Update CommentData set id =:newClientId, clientId =:newClientId WHERE clientId = :oldClientId")
    fun update(oldClientId: String, newClientId: String): Completable


    @Query("SELECT * FROM CommentData where clientId = :clientId")
    fun getCommentByClientIdLiveData(clientId: String): LiveData<CommentData>

    @Query("DELETE FROM CommentData where clientId = :clientId")
    fun delete(clientId: String): Completable

    /**
     * Marks the client's comment with the given status (READY by default), stores both visit times
     * and sets status1 to 1.
     */
    @Query("UPDATE CommentData set status = :status, checkInTime = :checkInTime, checkOutTime = :checkOutTime , status1 = 1 where clientId = :clientId")
    fun update(
        clientId: String,
        checkInTime: Long,
        checkOutTime: Long,
        status: StatusEnum = StatusEnum.READY
    ): Completable
}
