package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Has no state, so one shared instance serves every subscription.
 */
object SetDeletePhotoErrorIgnorer : (Throwable) -> Unit {
    // Errors while removing the local photo record are ignored
    override fun invoke(t: Throwable) {
    }
}
