package uz.salesdoctor.sd_audit.presentation.main

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.helpers.PrefStorage

/** N4: the language dialog; dismissed it changes nothing, Uzbek is saved and applied. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun uzbekIsChosenAfterADismissedDialog() {
        val main = openMain()
        val pref = PrefStorage.getPreferenceManager()
        val before = pref.getUiLocale()
        main.tapMenu(R.string.language)
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, pref.getUiLocale())

        main.tapMenu(R.string.language)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.sortByDate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
        assertEquals("uz", pref.getUiLocale())
        assertEquals("uz", main.applicationContext.resources.configuration.locales[0].language)
    }
}
