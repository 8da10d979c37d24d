/*
 * Carries a task filter, made of three optional lists of FilterItem and an optional from/to pair
 * of Long values, between Android components as a Parcelable. The secondary constructor reads
 * fields in the same order that writeToParcel writes them: the three lists, then from, then to.
 * Each nullable value is preceded by an int presence flag. The private helpers in CREATOR do this
 * encoding and handle each FilterItem through its own parcel methods.
 */
package uz.salesdoctor.sd_audit.pojo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TaskFilterResult(var agentList: ArrayList<FilterItem>? = null,
                            var taskTypeLList: ArrayList<FilterItem>? = null,
                            var statusList: ArrayList<FilterItem>? = null,
                            var from: Long? = null,
                            var to: Long? = null): Parcelable{

    /**
     * Only CREATOR.createFromParcel calls this constructor, so changing the field order here or in
     * writeToParcel misreads every later field.
     */
    constructor(parcel: Parcel) : this(
        readFilterItemList(parcel),
        readFilterItemList(parcel),
        readFilterItemList(parcel),
        readNullableLong(parcel),
        readNullableLong(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeFilterItemList(parcel, agentList, flags)
        writeFilterItemList(parcel, taskTypeLList, flags)
        writeFilterItemList(parcel, statusList, flags)
        writeNullableLong(parcel, from)
        writeNullableLong(parcel, to)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskFilterResult> {
        override fun createFromParcel(parcel: Parcel): TaskFilterResult {
            return TaskFilterResult(parcel)
        }

        /**
         * The array starts with every slot null.
         */
        override fun newArray(size: Int): Array<TaskFilterResult?> {
            return arrayOfNulls(size)
        }

        // A list is written as a presence flag (0 = null, 1 = present), then its size and items
        private fun readFilterItemList(parcel: Parcel): ArrayList<FilterItem>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // A present list of size 0 comes back empty rather than null, so the flag keeps the
            // two cases apart.
            val size = parcel.readInt()
            val list = ArrayList<FilterItem>(size)
            var index = 0
            while (index != size) {
                // parcelableCreator resolves the creator for FilterItem, which reads the bytes
                // that item.writeToParcel wrote.
                list.add(parcelableCreator<FilterItem>().createFromParcel(parcel))
                index++
            }
            return list
        }

        private fun writeFilterItemList(parcel: Parcel, list: ArrayList<FilterItem>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Writing the size before the items lets the reader know how many items to read
                // back.
                parcel.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        // A nullable long is written as a presence flag (0 = null, 1 = present), then its value
        private fun readNullableLong(parcel: Parcel): Long? {
            // For null, only the int 0 is written and no long follows, so the long is read only
            // after a flag of 1.
            return if (parcel.readInt() == 0) null else parcel.readLong()
        }

        private fun writeNullableLong(parcel: Parcel, value: Long?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(value)
            }
        }
    }
}
