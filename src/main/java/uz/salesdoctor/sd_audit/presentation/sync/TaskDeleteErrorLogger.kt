package uz.salesdoctor.sd_audit.presentation.sync

import android.util.Log

/**
 * Writes only a fixed debug line; the throwable's details are not recorded.
 */
internal object TaskDeleteErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Log.d("taskList", "Error deleting   ")
    }
}
