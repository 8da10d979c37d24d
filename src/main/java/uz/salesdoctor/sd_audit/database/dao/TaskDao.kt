/*
 * Room DAO for the task table that returns reads as LiveData or an RxJava Single and writes as a
 * Completable; the Rx calls run only when subscribed, while the LiveData re-emits whenever the
 * table changes.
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
import uz.salesdoctor.sd_audit.database.Task

@Dao
interface TaskDao {

    @get:Query("SELECT * FROM task")
    val all: LiveData<List<Task>>

    /**
     * ASC is SQL's default, so this returns the same order as getAllTasks.
     */
    @get:Query("SELECT * FROM task order by task_status ASC")
    val allByStatus: Single<List<Task>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(task: Task): Completable

    @Query("SELECT * FROM task ORDER BY task_status")
    fun getAllTasks(): Single<List<Task>>

    /**
     * Room's Single fails with EmptyResultSetException when no row has this id, rather than
     * emitting null.
     */
    @Query("SELECT * FROM task WHERE task_id = :id")
    fun getTaskById(id: Long): Single<Task>

    @Query("SELECT * FROM task WHERE task_status = :taskStatus")
    fun getTasksByStatus(taskStatus: Int): Single<List<Task>>

    @Delete
    fun delete(task: Task): Completable

    @Update
    fun update(task: Task): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(task: List<Task>): Completable

    @Query("DELETE FROM task")
    fun delete(): Completable

}
