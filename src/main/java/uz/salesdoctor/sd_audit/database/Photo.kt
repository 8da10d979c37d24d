/*
 * Plain holder, not a Room entity, of a photo's name, parent and pr_cat_id.
 */
package uz.salesdoctor.sd_audit.database

data class Photo(
    var name: String? = null,
    var parent: String? = null,
    var pr_cat_id: String? = null
)
