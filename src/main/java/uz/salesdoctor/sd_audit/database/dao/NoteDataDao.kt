/*
 * Room DAO for per-client notes, where every query but insert, getAll and the list update is keyed
 * by clientId. The four-argument update stamps all of a client's notes with visit times and a
 * status, READY by default, and the two-string update moves notes to another client id.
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
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.StatusEnum

@Dao
interface NoteDataDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(noteData: NoteData): Completable

    /**
     * The status is bound as its ordinal through Conventor.orderStatusToDb, the same way it is
     * written on insert.
     */
    @Query("SELECT * FROM NoteData WHERE statusEnum=:statusEnum")
    fun getAll(statusEnum: StatusEnum): Single<List<NoteData>>

    @Query("UPDATE NoteData SET statusEnum=:statusEnum, checkInTime=:checkInTime,checkOutTime = :checkOutTime WHERE clientId =:clientId")
    fun update(
        clientId: String,
        checkInTime: Long,
        checkOutTime: Long,
        statusEnum: StatusEnum = StatusEnum.READY
    ): Completable

    /**
     * Moves notes from one client id to another; PhotoResultDao and ResultPollDao run the same
     * query on their own tables.
     */
    @Query("UPDATE NoteData SET clientId = :newClientId WHERE clientId =:oldClientId")
    fun update(oldClientId: String, newClientId: String): Completable

    @Update
    fun update(list: List<NoteData>): Completable

    /**
     * Room makes the Single fail with EmptyResultSetException when the client has no note, rather
     * than emit null.
     */
    @Query("SELECT * FROM NoteData WHERE clientId = :clientId Limit 1")
    fun getByClientId(clientId: String): Single<NoteData>

    /**
     * This LiveData version emits null instead of failing.
     */
    @Query("SELECT * FROM NoteData WHERE clientId = :clientId Limit 1")
    fun getNoteByClientIdLiveData(clientId: String): LiveData<NoteData>

    @Query("DELETE FROM NoteData WHERE clientId =:clientId")
    fun delete(clientId: String): Completable
}
