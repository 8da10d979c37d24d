/*
 * Room DAO for polls: single and list inserts, reads, updates, pruning polls missing from a given
 * id list, and a join with ClientPollRelation for one client.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.pojo.PollPojo

@Dao
interface PollDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(poll: Poll): Completable

    /**
     * Synchronous with the default ABORT strategy, unlike insert, which replaces; a duplicate id
     * fails the call.
     */
    @Insert
    fun insertList(list: List<Poll>)

    @get:Query("SELECT * FROM Poll")
    val all: Single<List<Poll>>

    @Update
    fun update(poll: Poll): Completable

    @Query("SELECT * FROM Poll WHERE id=:pollId Limit 1")
    fun getById(pollId: String): Single<Poll>

    @Insert
    fun insertAll(list: List<Poll>): Completable

    /**
     * Keeps only polls whose id is in the list: an empty list matches every row and deletes all
     * polls, and a null inside the list makes NOT IN yield NULL, so nothing is deleted.
     */
    @Query("DELETE FROM Poll WHERE id NOT IN(:list)")
    fun deleteOldAudits(list: List<String?>?): Completable

    /**
     * Every poll, with the client's result from ClientPollRelation where it has one, ordered by id.
     * getAllResultPollClientId orders results by pollId the same way.
     */
    @Query("SELECT  * FROM Poll LEFT JOIN ClientPollRelation ON pollId = id AND clientId=:clientId ORDER BY id ASC")
    fun getPollPojo(clientId: String): Single<List<PollPojo>>
}
