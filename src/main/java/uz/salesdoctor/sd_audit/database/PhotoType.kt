/*
 * Declares one integer type tag for photo records to expose. PhotoResult returns 1.
 */
package uz.salesdoctor.sd_audit.database

interface PhotoType {
    val type: Int
}
