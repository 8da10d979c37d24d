/*
 * Room DAO for cached KnowledgeData posts, with RxJava reads and deletes and LiveData views that
 * re-query whenever the table changes.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.pojo.KnowledgeData

@Dao
interface KnowledgeDao {

    @Query("SELECT * FROM KnowledgeData")
    fun getList(): Single<List<KnowledgeData>>

    /**
     * Runs synchronously with the default ABORT strategy, so a duplicate id fails the whole call.
     */
    @Insert
    fun all(list: List<KnowledgeData>)


    @Update
    fun update(list: KnowledgeData)

    @Query("SELECT * FROM KnowledgeData Order BY createdDate DESC")
    fun loadAll(): LiveData<List<KnowledgeData>>

    @Query("Delete FROM KnowledgeData")
    fun deleteAll(): Completable

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM KnowledgeData WHERE id = :id")
    fun getByKnowledgePostIdLiveData(id: String): LiveData<KnowledgeData>
}
