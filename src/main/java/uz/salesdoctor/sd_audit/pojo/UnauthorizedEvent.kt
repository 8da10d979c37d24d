package uz.salesdoctor.sd_audit.pojo

/**
 * EventBus event posted when the user has to sign in again.
 */
class UnauthorizedEvent private constructor() {
    companion object {
        @JvmStatic
        fun instance() = UnauthorizedEvent()
    }
}
