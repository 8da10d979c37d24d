/*
 * Zero-argument callback that asks the held MainActivity to log itself out.
 */
package uz.salesdoctor.sd_audit.presentation.main

internal class SignOutAction(private val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.logOut(activity)
    }

}
