/*
 * Defines the client record that the app keeps in a Room table and passes between Android
 * components as a Parcelable. Room and Gson work from the constructor properties and their
 * annotations, while parceling is written by hand. writeToParcel emits the fields in one fixed
 * order, and Creator.createFromParcel reads them back in that same order to rebuild the object
 * through the constructor. Nullable lists and numbers are framed with a leading 0/1 presence flag,
 * so both methods must change together whenever a property is added, removed or reordered.
 */
package uz.salesdoctor.sd_audit.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Each constructor property is a column keyed by id, which defaults to the empty string. visitDays
 * is stored in the column nex_visit and status in syncStatusEnum, so renaming those properties
 * leaves the schema unchanged. photoList keeps the JSON key photoList under Gson.
 */
@Entity
data class Client(
    @PrimaryKey
    var id: String = "",
    var address: String? = null,
    var agents: List<Agent>? = null,
    var auditors: List<Auditor>? = null,
    var balance: String? = null,
    var bar_code: String? = null,
    var category: String? = null,
    var city: String? = null,
    var comment: String? = null,
    var contact_person: String? = null,
    var firm_name: String? = null,
    var form_sob: String? = null,
    var inventory: List<Inventory>? = null,
    var hasInventor: Boolean = false,
    var lat: Double? = null,
    var lon: Double? = null,
    var startVisitLat:Double?=null,
    var startVisitLon:Double?=null,
    var name: String? = null,
    var orient: String? = null,
    var region: String? = null,
    var tel: String? = null,
    @ColumnInfo(name = "nex_visit")
    var visitDays: String? = null,
    var typeId: String? = null,
    var visitStartTime: Long = 0,
    var visitEndTime: Long = 0,
    @ColumnInfo(name = "syncStatusEnum")
    var status: StatusEnum = StatusEnum.DEFAULT,
    var internetStatus: String? = null,
    var gpsStatus: String? = null,
    var battery: String? = null,
    var device: String? = null,
    var mode: String? = null,
    var agentString: String? = null,
    var agentId: String? = null,
    var photos: List<String>? = null,
    var needToAudit: Int = 0,
    var hasChanges: Boolean = false,
    var guidId: String? = null,
    var tin: String? = null,
    var phone: String? = null,
    var channel: String? = null,
    var imageListToUpload: List<String>? = null,
    var photoAvatar: String? = null,
    var syncTime: String? = null,

    @SerializedName("photoList")
    var photoList: List<ClientPhoto>? = null

) : Parcelable {

    // Only strictly positive coordinates count as a known location
    fun hasLocation() = lat != null && lon != null && lat!! > 0.0 && lon!! > 0.0

    // Writes every property as a flat sequence with no field tags, so the reader finds each value
    // only by its position. The order here must match createFromParcel exactly, and any mismatch
    // shifts every later read onto the wrong type. The flags argument is passed through unchanged
    // to each nested element.
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeString(address)
        // List framing: null writes a single 0; otherwise it writes 1, then the size, then each
        // element's own fields. For two agents this gives 1, 2, agent one, agent two. An empty
        // list writes 1, 0 and reads back as an empty list rather than null.
        if (agents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agents!!.size)
            agents!!.forEach {
                // Elements are written directly, with no class name or per-item marker, so the
                // reader must call the element type's creator itself rather than a generic
                // readParcelable.
                it.writeToParcel(parcel, p1)
            }
        }
        if (auditors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(auditors!!.size)
            auditors!!.forEach {
                it.writeToParcel(parcel, p1)
            }
        }
        parcel.writeString(balance)
        parcel.writeString(bar_code)
        parcel.writeString(category)
        parcel.writeString(city)
        parcel.writeString(comment)
        parcel.writeString(contact_person)
        parcel.writeString(firm_name)
        parcel.writeString(form_sob)
        if (inventory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inventory!!.size)
            inventory!!.forEach {
                it.writeToParcel(parcel, p1)
            }
        }
        // Booleans travel as the ints 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (hasInventor) 1 else 0)
        // Nullable doubles use the same presence flag: 41.3 writes 1 then 41.3, while null writes
        // only 0 and no double follows.
        lat?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        lon?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        startVisitLat?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        startVisitLon?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(orient)
        parcel.writeString(region)
        parcel.writeString(tel)
        parcel.writeString(visitDays)
        parcel.writeString(typeId)
        parcel.writeLong(visitStartTime)
        parcel.writeLong(visitEndTime)
        // The enum is written by constant name, not ordinal, so reordering StatusEnum is harmless.
        // A name that no longer exists in StatusEnum on the reading side makes valueOf throw.
        parcel.writeString(status.name)
        parcel.writeString(internetStatus)
        parcel.writeString(gpsStatus)
        parcel.writeString(battery)
        parcel.writeString(device)
        parcel.writeString(mode)
        parcel.writeString(agentString)
        parcel.writeString(agentId)
        // writeStringList records its own length and marks a null list, so createStringArrayList
        // returns null again and no extra presence flag is written here.
        parcel.writeStringList(photos)
        parcel.writeInt(needToAudit)
        parcel.writeInt(if (hasChanges) 1 else 0)
        parcel.writeString(guidId)
        parcel.writeString(tin)
        parcel.writeString(phone)
        parcel.writeString(channel)
        parcel.writeStringList(imageListToUpload)
        parcel.writeString(photoAvatar)
        parcel.writeString(syncTime)
        // photoList is the last value in the parcel, so createFromParcel finishes with the
        // matching read before building the Client.
        if (photoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(photoList!!.size)
            photoList!!.forEach {
                it.writeToParcel(parcel, p1)
            }
        }
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents() = 0

    // Reads the values into locals in exactly the order writeToParcel wrote them, then passes them
    // by name to the constructor. The order of the constructor arguments therefore does not
    // matter, but the order of the reads does.
    class Creator : Parcelable.Creator<Client> {
        override fun createFromParcel(source: Parcel): Client {

            val id = source.readString()
            val address = source.readString()
            // Mirrors the list framing: a 0 flag yields null. Otherwise the size presizes the
            // ArrayList and that many elements are rebuilt in sequence, with parcelableCreator
            // looking up the CREATOR of Agent at runtime.
            val agentList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Agent>(size)
                for (i in 0 until size) {
                    list.add(parcelableCreator<Agent>().createFromParcel(source))
                }
                list
            }
            val auditorList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Auditor>(size)
                for (i in 0 until size) {
                    list.add(parcelableCreator<Auditor>().createFromParcel(source))
                }
                list
            }
            val balance = source.readString()
            val bar_code = source.readString()
            val category = source.readString()
            val city = source.readString()
            val comment = source.readString()
            val contact_person = source.readString()
            val firm_name = source.readString()
            val form_sob = source.readString()
            val inventoryList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Inventory>(size)
                for (i in 0 until size) {
                    // Inventory elements are rebuilt through its CREATOR field, which must consume
                    // exactly the fields each element wrote. Otherwise the following hasInventor
                    // flag is read from the wrong position.
                    list.add(Inventory.CREATOR.createFromParcel(source))
                }
                list
            }
            val hasInventor = source.readInt() != 0
            // Each flag is read before the double it guards. When the flag is 0 no double is
            // consumed, which keeps later positions aligned.
            val lat = if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            }
            val lon = if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            }
            val startVisitLat = if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            }
            val startVisitLon = if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            }
            val name = source.readString()
            val orient = source.readString()
            val region = source.readString()
            val tel = source.readString()
            val visitDays = source.readString()
            val typeId = source.readString()
            val visitStartTime = source.readLong()
            val visitEndTime = source.readLong()
            // valueOf needs a non-null name that matches a StatusEnum constant. writeToParcel
            // always writes status.name, so parcels it produced meet this as long as both sides
            // share the same constants.
            val status = StatusEnum.valueOf(source.readString()!!)
            val internetStatus = source.readString()
            val gpsStatus = source.readString()
            val battery = source.readString()
            val device = source.readString()
            val mode = source.readString()
            val agentString = source.readString()
            val agentId = source.readString()
            // photos and photoToUploadList come back as ArrayList or null, matching what
            // writeStringList recorded.
            val photos = source.createStringArrayList()
            val needToAudit = source.readInt()
            val hasChanges = source.readInt() != 0
            val guidId = source.readString()
            val tin = source.readString()
            val phone = source.readString()
            val channel = source.readString()
            val photoToUploadList = source.createStringArrayList()
            val photoAvatar = source.readString()
            val syncTime = source.readString()
            val photoList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val clientImages = ArrayList<ClientPhoto>(size)
                for (i in 0 until size) {
                    clientImages.add(parcelableCreator<ClientPhoto>().createFromParcel(source))
                }
                clientImages
            }

            // id is read as nullable but was written from a non-null property, so the !! fails
            // only if the parcel is out of step with writeToParcel.
            return Client(
                id = id!!,
                address = address,
                agents = agentList,
                auditors = auditorList,
                balance = balance,
                bar_code = bar_code,
                category = category,
                city = city,
                comment = comment,
                contact_person = contact_person,
                firm_name = firm_name,
                form_sob = form_sob,
                inventory = inventoryList,
                hasInventor = hasInventor,
                lat = lat,
                lon = lon,
                startVisitLat = startVisitLat,
                startVisitLon = startVisitLon,
                name = name,
                orient = orient,
                region = region,
                tel = tel,
                visitDays = visitDays,
                typeId = typeId,
                visitStartTime = visitStartTime,
                visitEndTime = visitEndTime,
                status = status,
                internetStatus = internetStatus,
                gpsStatus = gpsStatus,
                battery = battery,
                device = device,
                mode = mode,
                agentString = agentString,
                agentId = agentId,
                photos = photos,
                needToAudit = needToAudit,
                hasChanges = hasChanges,
                guidId = guidId,
                tin = tin,
                phone = phone,
                channel = channel,
                imageListToUpload = photoToUploadList,
                photoAvatar = photoAvatar,
                syncTime = syncTime,
                photoList = photoList,
            )
        }

        /**
         * Creates an array of the requested length, filled with nulls, for Android to fill with
         * unparceled clients.
         */
        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Client> = Creator()
    }
}
