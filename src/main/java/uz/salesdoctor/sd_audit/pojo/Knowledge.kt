/*
 * Gson maps the data key into the list, and total by its name.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class Knowledge(
    val total: Int,
    @SerializedName("data")
    val data: List<KnowledgeData>
)
