/*
 * Room DAO for the Detail table: replacing inserts, updates by primary key, and full or paged
 * reads wrapped in RxJava types.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.pojo.Detail

@Dao
interface DetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detail: Detail): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(detailList: List<Detail>): Completable

    @Update
    fun updateDetail(list: List<Detail>): Completable

    @get:Query("SELECT * FROM Detail ")
    val detailsList: Single<List<Detail>>

    /**
     * Rows are skipped by pageIndex itself, not by pageIndex times pageSize: pageSize 20 with
     * pageIndex 2 returns rows 3 to 22, and with no ORDER BY the row order is up to SQLite.
     */
    @Query("SELECT * FROM Detail LIMIT :pageSize OFFSET :pageIndex")
    fun getDetailsByPage(pageSize: Int, pageIndex: Int): Single<List<Detail>>

    @Insert
    fun all(detailList: List<Detail>)

}
