/*
 * Logs a fixed debug line for any throwable, ignoring its details.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.util.Log

object SyncClientsFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.d("client", "not success")
    }
}
