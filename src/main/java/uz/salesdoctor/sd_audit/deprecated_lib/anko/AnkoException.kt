package uz.salesdoctor.sd_audit.deprecated_lib.anko

/**
 * Base exception.
 */
open class AnkoException(message: String = "") : RuntimeException(message)
