/*
 * Room entity for one inventory item tied to a client and keyed by id. It also implements
 * Parcelable by hand so it can be written into a Parcel. writeToParcel and the nested Creator must
 * stay in step, because every field is written and read back as a string in the same fixed order.
 */
package uz.salesdoctor.sd_audit.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Inventory(
    @PrimaryKey
    var id: String = "",
    var clientId: String = "",
    var comment: String? = null,
    var condition: String? = null,
    var date_from: String? = null,
    var date_to: String? = null,
    var model: String? = null,
    var name: String? = null,
    var serial_num: String? = null,
    var type: String? = null,
    var typeId: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all eleven fields in constructor order. Adding, removing or reordering a field here
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(clientId)
        out.writeString(comment)
        out.writeString(condition)
        out.writeString(date_from)
        out.writeString(date_to)
        out.writeString(model)
        out.writeString(name)
        out.writeString(serial_num)
        out.writeString(type)
        out.writeString(typeId)
    }

    class Creator:Parcelable.Creator<Inventory>{
        override fun createFromParcel(parcel: Parcel): Inventory {
            // Reads the strings back by position into the constructor. id and clientId are
            // non-null, so a null read for either one throws NullPointerException.
            return Inventory(parcel.readString()!!,parcel.readString()!!,parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<Inventory?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * that name to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Inventory> = Inventory.Creator()
    }
}
