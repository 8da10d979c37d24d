/*
 * Holds one agent's planned-visit counts as strings, read from JSON through the SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel writes the seven
 * fields in declaration order, and the Parcel constructor reads them back in that same order, so
 * both lists must change together.
 */
package uz.salesdoctor.sd_audit.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GpsPlanVisit(
    @SerializedName("agentId")
    val agentId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("plan")
    val plan: String,
    @SerializedName("plan_visited")
    val planVisited: String,
    @SerializedName("plan_gps_visited")
    val planGpsVisited: String,
    @SerializedName("plan_gps_no_visited")
    val planGpsNoVisited: String,
    @SerializedName("plan_gps_no_unknown")
    val planGpsNoUnknown: String
) : Parcelable {
    /**
     * Each readString is forced non-null with !!, so a parcel holding a null string throws here
     * instead of building an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agentId)
        parcel.writeString(name)
        parcel.writeString(plan)
        parcel.writeString(planVisited)
        parcel.writeString(planGpsVisited)
        parcel.writeString(planGpsNoVisited)
        parcel.writeString(planGpsNoUnknown)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when unparceling; newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<GpsPlanVisit> {
        override fun createFromParcel(parcel: Parcel): GpsPlanVisit {
            return GpsPlanVisit(parcel)
        }

        override fun newArray(size: Int): Array<GpsPlanVisit?> {
            return arrayOfNulls(size)
        }
    }

}
