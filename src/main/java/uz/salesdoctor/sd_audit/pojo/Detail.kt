package uz.salesdoctor.sd_audit.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One visited client of the today dashboard; stored in the Detail table (migration 10 to 11).
 */
@Entity
data class Detail(
    @PrimaryKey
    val id: String,
    val name: String,
    val audit: Int,
    val photo: Int,
    val poll: Int
)
