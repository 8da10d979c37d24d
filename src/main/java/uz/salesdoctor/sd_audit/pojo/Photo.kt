/*
 * Holds default image settings: a compress value of 70 and 800 for maximum width and height.
 */
package uz.salesdoctor.sd_audit.pojo

data class Photo (
    val compress : Int = 70,
    val maxHeight : Double = 800.0,
    val maxWidth : Double = 800.0
)
