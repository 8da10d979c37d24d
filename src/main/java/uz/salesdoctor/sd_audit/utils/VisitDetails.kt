package uz.salesdoctor.sd_audit.utils

/**
 * One client visit of the GPS report: the client, the visit time ("yyyy-MM-dd HH:mm:ss"), its
 * status code and the note the server sends with it.
 */
data class VisitDetails(
    val clientId: String,
    val clientName: String,
    val date: String,
    val status: Int,
    val note: String
)
