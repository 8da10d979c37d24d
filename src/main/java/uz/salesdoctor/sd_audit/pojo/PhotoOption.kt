/*
 * Mutable holder of three optional strings, each null until set.
 */
package uz.salesdoctor.sd_audit.pojo

data class PhotoOption(
    var name: String? = null,
    var parent: String? = null,
    var pr_cat_id: String? = null
)
