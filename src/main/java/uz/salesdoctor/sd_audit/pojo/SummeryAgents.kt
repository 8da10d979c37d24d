/*
 * Gson-mapped table of column names and rows of string values.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class SummeryAgents(
    @SerializedName("columns")
    val columns: List<String>,
    @SerializedName("data")
    val data: List<List<String>>
)
