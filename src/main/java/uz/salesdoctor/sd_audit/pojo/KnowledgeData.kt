package uz.salesdoctor.sd_audit.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without @SerializedName, JSON keys must match these property names exactly.
 */
@Entity
data class KnowledgeData(
    @PrimaryKey
    val id: String,
    val name: String,
    @ColumnInfo(name = "createdDate")
    val date: String,
    val posts: List<KnowledgePost>
)
