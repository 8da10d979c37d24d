/*
 * Pairs user, position and device token with NoteData records; every field is nullable and
 * defaults to null.
 */
package uz.salesdoctor.sd_audit.pojo

import uz.salesdoctor.sd_audit.database.NoteData

data class BaseNoteResult (
    var userId: String? = null,
    var positionId : String? = null,
    var deviceToken : String? = null,
    var data : List<NoteData>? = null
)
