/*
 * Room DAO that queues LocationInfo rows, reads the whole queue and clears it.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.LocationInfo

@Dao
interface LocationInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locationInfo: LocationInfo): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<LocationInfo>): Completable

    /**
     * Returns every row; the query has no sent or status filter.
     */
    @get:Query("SELECT * FROM LocationInfo")
    val notSendList: Single<List<LocationInfo>>

    /**
     * Removes every row, not only the ones an earlier notSendList read returned.
     */
    @Query("Delete From LocationInfo")
    fun delete(): Completable
}
