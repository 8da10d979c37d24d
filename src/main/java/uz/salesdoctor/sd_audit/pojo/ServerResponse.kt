/*
 * Server details with no annotations, so Gson matches JSON keys to the property names as written.
 */
package uz.salesdoctor.sd_audit.pojo

data class ServerResponse(
        val status: String? = null,
        val url: String? = null,
        val name: String? = null,
        val code: String? = null,
        val db: String? = null
)
