/*
 * Implements PhotoType with a nullable name and a type code that is always 0.
 */
package uz.salesdoctor.sd_audit.database

data class PhotoHeaderTitle(
    var name: String?
): PhotoType {
    override val type: Int
        get() = 0
}
