/*
 * Holds a question's fields, mostly nullable strings, plus a mutable list of Option variants.
 */
package uz.salesdoctor.sd_audit.database

data class Question(
    var description: String? = null,
    var id: String? = null,
    var is_required: String? = null,
    var name: String? = null,
    var sort: String? = null,
    var type: String? = null,
    var systemName : String = "",
    var variants: MutableList<Option>? = null
){

}
