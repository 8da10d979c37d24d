/*
 * Room entity for a poll, keyed by its string id, holding a name, description, question list and
 * required flags stored as strings.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Poll(
    @PrimaryKey
    var id: String = "",
    var description: String? = null,
    var name: String? = null,
    var questions: List<Question>? = null,
    var required: String? = null,
    var childRequired: String? = null
)
