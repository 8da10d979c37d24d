/*
 * Contract for views that lock and unlock their interface around a request.
 */
package uz.salesdoctor.sd_audit.base

interface LockableView {
    fun lockInterfaceOnRequest(requestId:Int?=-10)
    fun unlockInterfaceAfterRequest(requestId:Int?=-10)
}
