/*
 * Holds one client record read from JSON, with each property tied by Gson's SerializedName to a
 * JSON key of the same name. Most values are non-null strings, even numeric-looking ones such as
 * lat, lng and balance. Related records come as lists of Agent and ResponseAvatar.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName
import uz.salesdoctor.sd_audit.database.Agent

/**
 * As a data class, its equals, hashCode and copy cover every constructor property. channel, agents
 * and avatarId may be null, and inventories, avatars and visitDays default to empty lists when the
 * object is built from Kotlin code.
 */
data class ClientsData(
    @SerializedName("id")
    val id : String,
    @SerializedName("name")
    val name : String,
    @SerializedName("firmName")
    val firmName : String,
    @SerializedName("tel")
    val tel : String,
    @SerializedName("categoryId")
    val categoryId : String,
    @SerializedName("address")
    val address : String,
    @SerializedName("orient")
    val orient : String,
    @SerializedName("region")
    val region : String,
    @SerializedName("channel")
    val channel : String? = null,
    @SerializedName("cityId")
    val cityId : String,
    @SerializedName("contactPerson")
    val contactPerson : String,
    @SerializedName("formSob")
    val formSob : String,
    @SerializedName("comment")
    val comment : String,
    @SerializedName("lng")
    val lng : String,
    @SerializedName("lat")
    val lat : String,
    @SerializedName("barCode")
    val barCode : String,
    @SerializedName("qrCode")
    val qrCode : String,
    @SerializedName("balance")
    val balance : String,
    @SerializedName("typeId")
    val typeId : String,
    @SerializedName("needToAudit")
    val needToAudit : String,
    @SerializedName("agents")
    val agents : List<Agent>? = null,
    @SerializedName("inventories")
    val inventories : List<ResponseAvatar> = emptyList(),
    @SerializedName("avatarId")
    val avatarId : String? = null,

    @SerializedName("avatars")
    val avatars : List< ResponseAvatar > = emptyList(),

    @SerializedName("visitDays")
    val visitDays : List <ResponseAvatar> = emptyList(),

)
