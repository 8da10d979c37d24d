/*
 * Room DAO for photos taken per client, each row carrying a StatusEnum that the queries use to
 * tell synced photos from pending ones. The four-argument update stamps all of a client's photos
 * with visit times and READY by default. getOnlyNotSyncPhotos reads READY rows while
 * getOnlyNotSyncPhotosCount counts every row not yet SYNCED, so the count can include photos that
 * query does not return.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum

@Dao
interface PhotoResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(photoResult: PhotoResult): Completable

    @Update
    fun update(photoResult: PhotoResult): Completable

    @Query("SELECT * FROM PhotoResult")
    fun getAll(): Single<List<PhotoResult?>?>?

    @Query("UPDATE PhotoResult SET clientId = :newClientId WHERE clientId =:oldClientId")
    fun update(oldClientId: String, newClientId: String): Completable

    /**
     * By default returns the finished visits' photos (READY), the ones the sync sends.
     */
    @Query("SELECT * FROM PhotoResult WHERE statusEnum =:statusEnum")
    fun getOnlyNotSyncPhotos(statusEnum: StatusEnum = StatusEnum.READY): Single<List<PhotoResult>>

    @Query("SELECT * FROM PhotoResult WHERE clientId =:clientId")
    fun getAllByClientId(clientId: String): Single<List<PhotoResult>>

    @Query("SELECT * FROM PhotoResult WHERE clientId =:clientId")
    fun getAllByClientIdLiveData(clientId: String): LiveData<List<PhotoResult>>

    @Query("DELETE FROM PhotoResult WHERE clientId =:clientId")
    fun deleteByClientId(clientId: String): Completable

    /**
     * The count covers every status other than SYNCED, such as SAVED, REJECTED and DEFAULT rows,
     * and the LiveData recounts whenever PhotoResult changes.
     */
    @Query("Select Count(*) from PhotoResult WHERE statusEnum !=:statusEnum")
    fun getOnlyNotSyncPhotosCount(statusEnum: StatusEnum = StatusEnum.SYNCED): LiveData<Int>

    /**
     * SQLite accepts == as equality, so this is the same filter as =, with SYNCED as the default.
     */
    @Query("SELECT * FROM PhotoResult WHERE statusEnum ==:statusEnum")
    fun getOnlySyncPhotos(statusEnum: StatusEnum = StatusEnum.SYNCED): Single<List<PhotoResult?>?>?

    @Query("SELECT * FROM PhotoResult WHERE clientId =:clientId")
    fun getPhotoCountByClientId(clientId: String): List<PhotoResult>

    /**
     * Matches the row by the entity's primary key; the other fields of the passed object play no
     * part.
     */
    @Delete
    fun delete(photoResult: PhotoResult): Completable

    @Query("UPDATE PhotoResult SET statusEnum=:statusEnum, checkInTime=:checkInTime,checkOutTime = :checkOutTime WHERE clientId =:clientId")
    fun update(
        clientId: String,
        checkInTime: Long,
        checkOutTime: Long,
        statusEnum: StatusEnum = StatusEnum.READY
    ): Completable
}
