/*
 * Bundles the avatar, inventory and client lists of one reply; Gson fills each list by its key,
 * and an absent key leaves that list null, not empty.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class ResponseData (

    @SerializedName("avatars")
    var avatars: List<PhotoAvatar>? = null,

    @SerializedName("inventories")
    var inventories: List<ClientInventories>? = null,

    @SerializedName("clients")
    var clients: List<ClientsData>? = null

)
