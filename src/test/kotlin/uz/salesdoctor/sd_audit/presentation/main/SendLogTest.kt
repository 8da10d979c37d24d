/*
 * Collects the log files under "SD Audit" in the app's external files directory, then opens the
 * send-log bottom sheet from the drawer. It checks that the sheet lists one row per file. Tapping
 * the first row must start a chooser whose ACTION_SEND intent streams a FileProvider URI for one
 * of those files.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import java.io.File

/** N3: "send log file" lists the day's request logs; the chosen one is handed to a share app. */
@RunWith(RobolectricTestRunner::class)
class SendLogTest {

    @Test
    fun aLogFileIsShared() {
        val main = openMain()
        // Only regular files count; openMain's login and sync must have written at least one.
        val logs = File(main.getExternalFilesDir(null), "SD Audit").listFiles()!!.filter { it.isFile }.map { it.name }
        assertTrue(logs.isNotEmpty())

        main.tapMenu(R.string.nav_send_file)
        // Exactly one SendLogBottomSheetDialog fragment must be attached after the tap.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<SendLogBottomSheetDialog>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring with 0 (an unspecified size) and then laying out makes the RecyclerView create
        // its child rows, so getChildAt(0) exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(logs.size, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The next started activity is the chooser, which wraps the actual share intent in
        // EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is shared through the app's provider authority, not as a raw file path.
        assertEquals("uz.salesdoctor.sd_audit.provider", uri.authority)
        // The URI's last path segment must name one of the listed log files.
        assertTrue(logs.contains(uri.lastPathSegment))
    }
}
