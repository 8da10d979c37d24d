/*
 * Holds one post whose category id Gson reads from the cat_id key.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

data class KnowledgePost(

    val id: String,

    val title: String,
    val content: String,
    @SerializedName("cat_id")
    val categoryId: String,
    val date: String
)
