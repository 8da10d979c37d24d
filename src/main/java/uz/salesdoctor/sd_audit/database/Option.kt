/*
 * Room entity for an option with an id, a name and an is_our flag.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Option(
    @PrimaryKey
    var id: Int = 0,
    var name: String? = null,
    var is_our: Boolean = false
) {
    /**
     * The text form is the name, or an empty string when name is null.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
