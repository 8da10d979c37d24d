/*
 * Stores the photos attached to a client, keyed by photo id and grouped by clientId. REPLACE
 * inserts overwrite a photo that has the same id.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.database.ClientPhoto

@Dao
interface ClientPhotoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(clientPhoto: ClientPhoto): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ClientPhoto::class)
    fun insertClientPhoto(clientPhoto: ClientPhoto)

    /**
     * main is TEXT, so rows are ordered by its string value, with url descending as the
     * tie-breaker.
     */
    @Query("Select * FROM ClientPhoto WHERE clientId = :clientId ORDER BY main DESC, url DESC")
    fun getAllClientPhoto(clientId: String): Single<List<ClientPhoto>>

    /**
     * SQLite table names ignore case, so CLientPhoto refers to the ClientPhoto table.
     */
    @Query("DELETE FROM CLientPhoto WHERE id = :photoId")
    fun deletePhotoById(photoId: String): Completable

    @Query("SELECT * FROM ClientPhoto WHERE id = :id")
    fun getClientPhotoById(id: String): Single<ClientPhoto>

    @Query("UPDATE ClientPhoto SET main = :main WHERE id = :id")
    fun updatePhoto(main: String, id: String): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ClientPhoto::class)
    fun insertAll(list: List<ClientPhoto>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ClientPhoto::class)
    fun insertList(list: List<ClientPhoto>)

}
