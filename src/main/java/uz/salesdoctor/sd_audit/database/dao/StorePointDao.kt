/*
 * Room DAO that reads and writes the store_point table through RxJava; each call returns a
 * Completable or Single, so no query runs until the caller subscribes.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface StorePointDao {

    /**
     * REPLACE makes a point whose id already exists overwrite the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<StorePoint>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(poll: StorePoint): Completable

    @Query("DELETE FROM store_point")
    fun deleteAll(): Completable

    @Query("SELECT * FROM store_point")
    fun getAll(): Single<List<StorePoint>>

    @Query("DELETE FROM store_point Where id = :id")
    fun deleteById(id: Long): Completable

}
