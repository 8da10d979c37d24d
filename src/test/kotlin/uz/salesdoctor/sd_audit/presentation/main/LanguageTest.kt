/*
 * Checks the language choice from the drawer in two rounds on the same hub. In the first round the
 * dialog is cancelled and the saved locale must stay as it was. In the second round a view in the
 * dialog is clicked, and the choice must be saved, applied and carried over to a freshly built
 * MainActivity. menuTitles reads the drawer labels that show which language is active.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.helpers.PrefStorage

/** N4: the language dialog; dismissed it changes nothing, Uzbek is saved and applied, and shows on the next screen. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun uzbekIsChosenAfterADismissedDialog() {
        val main = openMain()
        val pref = PrefStorage.getPreferenceManager()
        val before = pref.getUiLocale()
        // The menu starts out with the label "Язык"; after the switch a new hub must show "Til"
        // instead.
        assertTrue(menuTitles(main).contains("Язык"))
        main.tapMenu(R.string.language)
        ShadowDialog.getLatestDialog().cancel()
        // Idling the main looper runs any callbacks from the cancel before the preference is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, pref.getUiLocale())

        main.tapMenu(R.string.language)
        val dialog = ShadowDialog.getLatestDialog()
        // In this dialog, the view with id sortByDate is the option that leads to "uz" being
        // stored.
        dialog.findViewById<View>(R.id.sortByDate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
        assertEquals("uz", pref.getUiLocale())
        // The locale is applied to the application's resources, not only written to preferences.
        assertEquals("uz", main.applicationContext.resources.configuration.locales[0].language)
        // as after a restart: a new screen reads the saved choice
        assertTrue(menuTitles(Robolectric.buildActivity(MainActivity::class.java).setup().get()).contains("Til"))
    }

    private fun menuTitles(main: MainActivity) = main.drawerRows(R.id.recyclerView).map { it.findViewById<TextView>(R.id.statusTitle).text.toString() }
}
