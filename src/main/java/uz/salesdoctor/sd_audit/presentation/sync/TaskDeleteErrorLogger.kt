package uz.salesdoctor.sd_audit.presentation.sync

import android.util.Log

/**
 * Writes an error line together with the throwable's details.
 */
internal object TaskDeleteErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Log.e("taskList", "Error deleting   ", throwable)
    }
}
