package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Named error handler used in onCreate() that ignores the error.
 */
object ClientDetailActivityOnCreateErrorIgnored : (Throwable) -> Unit {
    /**
     * Intentionally a no-op: any throwable reaching here is dropped unlogged.
     */
    override fun invoke(throwable: Throwable) {
        // Errors are deliberately ignored
    }
}
