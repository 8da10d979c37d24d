/*
 * Pairs a name with a count kept as a String, each mapped by Gson.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class MerchantStatus(
        @SerializedName("name")
        val name: String,
        @SerializedName("count")
        val count: String
)
