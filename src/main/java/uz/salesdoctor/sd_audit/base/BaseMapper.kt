/*
 * Serializable contract converting Source to Destination and back again.
 */
package uz.salesdoctor.sd_audit.base

import java.io.Serializable

interface BaseMapper<Source, Destination>: Serializable {
    fun toData(from: Source): Destination
    fun toPresentation(from: Destination): Source
}
