/*
 * Gson reads success, httpStatus and agents by key; agents is an Agents object holding rows of
 * strings.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class BaseAgentV2List(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("httpStatus")
    val httpStatus: Int,
    @SerializedName("agents")
    val agents: Agents
)
