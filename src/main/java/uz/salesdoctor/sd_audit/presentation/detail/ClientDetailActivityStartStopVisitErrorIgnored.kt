package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Named error handler used in startStopVisit() that ignores the error.
 */
object ClientDetailActivityStartStopVisitErrorIgnored : (Throwable) -> Unit {
    /**
     * No-op: throwables passed here are dropped with no logging or feedback.
     */
    override fun invoke(throwable: Throwable) {
        // Errors are deliberately ignored
    }
}
