/*
 * Wraps a FilterItem channel list with a success flag, false by default, and a required HTTP
 * status.
 */
package uz.salesdoctor.sd_audit.pojo

data class BaseChannel(
    val success: Boolean = false,
    val channels:List<FilterItem> ,
    val httpStatus: Int
)
