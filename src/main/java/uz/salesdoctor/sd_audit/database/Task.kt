/*
 * Stores a task as a Room table row and lets it travel in a Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order. The nullable date and hasChanges are
 * each preceded by an int flag: 0 means null, 1 means a value follows. New tasks start with status
 * CREATED (0) and hasChanges 0.
 */
package uz.salesdoctor.sd_audit.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id column is task_id and status is task_status; leaving id at 0 lets Room assign the key on
 * insert.
 */
@Entity
data class Task(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "task_id")
    var id: Long = 0,
    var clientName: String? = null,
    var clientId: String? = null, // id client
    var agentId: String? = null, // id agent
    var date: Long? = null, // task appointment date
    var deadline: Long = 0, // task deadline
    var name: String? = null, // task name
    var photo: String? = null, // image task
    var imageResult: String? = null, // image result task
    var typeId: String? = null, // task type
    var comment: String? = null, // comments
    var commentResult: String? = null, // comment on the result
    @ColumnInfo(name = "task_status")
    var status: Int = TaskStatus.CREATED.status, // task status
    var hasChanges: Int? = 0 // has changes in task
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(clientName)
        dest.writeString(clientId)
        dest.writeString(agentId)
        // A null date writes only 0, while a set date writes 1 and then the long, since writeLong
        // cannot carry null.
        if (date == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(date!!)
        }
        dest.writeLong(deadline)
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeString(imageResult)
        dest.writeString(typeId)
        dest.writeString(comment)
        dest.writeString(commentResult)
        dest.writeInt(status)
        // Uses the same flag scheme as date, so a null hasChanges writes a lone 0.
        if (hasChanges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hasChanges!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // Reads in exactly the write order, and a 0 flag skips the value and yields null, so
            // these positional arguments must stay aligned with the property order.
            return Task(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }
}
