/*
 * Room entity, keyed by id, describing an audit: for face, price, sold and store it carries a
 * check flag and a required flag as nullable strings, plus an overall required flag and a product
 * list.
 */
package uz.salesdoctor.sd_audit.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class Audit(
    @PrimaryKey
    var id : String = "",
    var name: String? = null,
    var face_check: String? = null,
    var price_check: String? = null,
    var sold_check: String? = null,
    var store_check: String? = null,
    var face_required: String? = null,
    var price_required: String? = null,
    var sold_required: String? = null,
    var store_required: String? = null,

    var products: MutableList<Product>? = null,
    var required: String? = null,
    ) : Serializable{

}
