package uz.salesdoctor.sd_audit.presentation.sync

/**
 * Stateless, so one shared instance can serve every subscription.
 */
object ClientErrorIgnorer : Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        // Errors are ignored; the client reference simply stays unset.
    }


}
