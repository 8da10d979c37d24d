/*
 * Marks the DSL scope so nested lambdas cannot implicitly call an outer AnkoContext receiver.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.anko

@DslMarker
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AnkoContextDslMarker
