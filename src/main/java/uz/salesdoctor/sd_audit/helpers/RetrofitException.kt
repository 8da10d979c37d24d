package uz.salesdoctor.sd_audit.helpers

/**
 * A failed request, told apart by kind: no connection, a reply that could not be read, an HTTP
 * error, or anything else. adaptedError holds the server's message where it sent one.
 */
class RetrofitException(
    message: String?,
    val kind: Kind,
    val adaptedError: AdaptedError? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause) {

    enum class Kind { NETWORK, CONVERSION, HTTP, UNEXPECTED }

    class AdaptedError(val msg: String?)
}
