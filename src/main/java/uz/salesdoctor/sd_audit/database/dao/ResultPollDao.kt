/*
 * Room DAO for poll answers stored per client and poll. Rows are found by clientId alone or
 * together with pollId, filtered by StatusEnum for sync and moved to a new client id. A whole
 * client's answers can be stamped with visit times and READY at once, as in NoteDataDao and
 * PhotoResultDao.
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
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum

@Dao
interface ResultPollDao {

    @Query("SELECT * FROM ResultPoll WHERE clientId = :clientId")
    fun getAllByClientId(clientId: String): Single<List<ResultPoll>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(resultPoll: ResultPoll): Completable

    /**
     * With REPLACE on an update, a row whose new values clash with another row's unique key
     * replaces that row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(resultPoll: ResultPoll): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(list: List<ResultPoll>): Completable

    /**
     * Returns rows whose status is the one given, compared by ordinal.
     */
    @Query("SELECT * FROM ResultPoll WHERE statusEnum = :statusEnum")
    fun getAllNotSync(statusEnum: StatusEnum): Single<List<ResultPoll>>

    @Query("UPDATE ResultPoll SET clientId=:newClientId WHERE clientId=:oldClientId")
    fun update(oldClientId: String, newClientId: String):Completable

    @Query("DELETE FROM ResultPoll WHERE clientId = :clientId AND pollId = :pollId")
    fun delete(clientId: String, pollId: String): Completable

    /**
     * Room fails the Single with EmptyResultSetException when no row matches; if several rows
     * match, only the first is emitted.
     */
    @Query("SELECT * FROM ResultPoll WHERE clientId =:clientId And pollId = :pollId")
    fun getByPollAndClientId(clientId: String, pollId: String): Single<ResultPoll>

    @Delete
    fun delete(resultPoll: ResultPoll): Completable

    @Query("SELECT * FROM ResultPoll WHERE clientId=:clientId Order By pollId ASC")
    fun getAllResultPollClientId(clientId: String): Single<List<ResultPoll>>



    @Query("DELETE FROM ResultPoll WHERE clientId =:clientId")
    fun deleteByClientId(clientId: String): Completable

    /**
     * Applies to every answer of the client, whatever its poll.
     */
    @Query("UPDATE ResultPoll SET statusEnum=:statusEnum,checkInTime = :checkInTime,checkOutTime = :checkOutTime WHERE clientId =:clientId")
    fun update(
        clientId: String,
        checkInTime: Long,
        checkOutTime: Long,
        statusEnum: StatusEnum = StatusEnum.READY
    ): Completable

}
