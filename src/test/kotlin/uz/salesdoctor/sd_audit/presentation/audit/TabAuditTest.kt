/*
 * Works TabAuditActivity for audit au1 of client c1 over a seeded database, on its ours and others
 * tabs. Each tab is a PagerAuditFragment holding a RecyclerView of product rows. openOurProducts
 * seeds the data, lets a test rewrite au1's settings, sets the preference client, starts the
 * screen and waits for both tabs and the ours list's two rows. row finds a row by the product name
 * it shows. The tests then tick switchBtn, type into the row's fields, press doneCard and read the
 * AuditResult back with getAuditResultByClientAndAuditId.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage

/** J10: the audit of one client, ours/others tabs, from the visit's audit row. */
@RunWith(RobolectricTestRunner::class)
class TabAuditTest {

    @Test
    fun doneSavesTheAuditOnceTheRequiredFacingsAreEntered() {
        val (activity, list) = openOurProducts()
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.auditTab)
        assertEquals(activity.getString(R.string.our_products), tabs.getTabAt(0)!!.text)
        assertEquals(activity.getString(R.string.other_products), tabs.getTabAt(1)!!.text)

        // Search narrows the tab's list; back closes the search and the list comes back whole
        shadowOf(activity).clickMenuItem(R.id.search)
        activity.findViewById<EditText>(R.id.searchTextView).setText("lemon")
        // Filtering is applied asynchronously; of the two rows, only the one whose name contains
        // "lemon" stays.
        assertTrue(awaitMain { list.childCount == 1 })
        assertEquals("Fresh Lemon 0.5L", list.getChildAt(0).findViewById<TextView>(R.id.auditName).text)
        // This first back press only closes the search, so the list returns to two rows and the
        // activity keeps running.
        activity.onBackPressed()
        assertTrue(awaitMain { list.childCount == 2 })
        assertFalse(activity.isFinishing)

        val cola = row(list, "Fresh Cola 1L")

        // In stock, but the required facings are left empty
        cola.findViewById<CheckBox>(R.id.switchBtn).performClick()
        // A switched-on product with empty required facings makes done refuse with the toast and
        // stay open.
        activity.findViewById<android.view.View>(R.id.doneCard).performClick()
        assertEquals(activity.getString(R.string.please_complete_all_required_fields), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Back with an unsaved change asks before the data is lost; cancel stays
        activity.onBackPressed()
        // Back with an unsaved change shows an AlertDialog instead of closing; its negative button
        // cancels and the screen stays.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.the_entered_data_for_this_product),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(activity.isFinishing)

        cola.findViewById<EditText>(R.id.faceEt).setText("5")
        activity.findViewById<android.view.View>(R.id.doneCard).performClick()
        // With facings entered, done is accepted and the save finishes the activity
        // asynchronously.
        assertTrue(awaitMain { activity.isFinishing })

        val saved = DbServiceImpl().getAuditResultByClientAndAuditId("c1", "au1").await()
        assertEquals(StatusEnum.SAVED, saved.statusEnum)
        // "1/3": one product audited out of the three across both tabs, two on ours and one on
        // others.
        assertEquals("1/3", saved.statusText)
        // Only the switched-on product is stored; the rows left off do not appear in products.
        val product = saved.products!!.single()
        assertEquals("p1", product.id)
        assertEquals(5.0, product.face!!, 0.0)
        assertEquals(true, product.is_ours)
    }

    @Test
    fun cancellingTheSwitchOffKeepsTheEnteredValues() {
        val (activity, list) = openOurProducts()
        val cola = row(list, "Fresh Cola 1L")

        // A comma decimal, and a price typed then cleared; switching off is then cancelled
        cola.findViewById<CheckBox>(R.id.switchBtn).performClick()
        // The comma decimal "12,5" ends up stored as 12.5, as checked at the end.
        cola.findViewById<EditText>(R.id.faceEt).setText("12,5")
        cola.findViewById<EditText>(R.id.sizeEt).setText("3")
        // A price typed and then cleared is stored as null rather than as an empty string.
        cola.findViewById<EditText>(R.id.sizeEt).setText("")
        // Switching off asks for confirmation. Its negative button cancels, so the switch stays on
        // and the typed values are kept.
        cola.findViewById<CheckBox>(R.id.switchBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(awaitMain { cola.findViewById<CheckBox>(R.id.switchBtn).isChecked })

        activity.findViewById<android.view.View>(R.id.doneCard).performClick()
        assertTrue(awaitMain { activity.isFinishing })
        val product = DbServiceImpl().getAuditResultByClientAndAuditId("c1", "au1").await().products!!.single()
        assertEquals(12.5, product.face!!, 0.0)
        assertEquals(null, product.price)
    }

    @Test
    fun anAuditWithoutAllFourSettingsSavesOnceEveryProductIsAudited() {
        // Blanks au1's store_required setting. Done is then accepted only once every product on
        // both tabs is switched on with facings.
        val (activity, ours) = openOurProducts { store_required = "" }
        // The others tab's fragment is the PagerAuditFragment with isOurs false; its list shows
        // one row.
        val others = activity.supportFragmentManager.fragments
            .filterIsInstance<PagerAuditFragment>().first { !it.isOurs }.binding!!.recyclerView
        assertTrue(awaitMain { others.childCount == 1 })
        // The two ours rows plus the single others row, each switched on with facings "4".
        for (row in (0 until ours.childCount).map { ours.getChildAt(it) } + others.getChildAt(0)) {
            row.findViewById<CheckBox>(R.id.switchBtn).performClick()
            row.findViewById<EditText>(R.id.faceEt).setText("4")
        }

        activity.findViewById<android.view.View>(R.id.doneCard).performClick()
        assertTrue(awaitMain { activity.isFinishing })
        // "3/3": every one of the three products is audited.
        assertEquals("3/3", DbServiceImpl().getAuditResultByClientAndAuditId("c1", "au1").await().statusText)
    }

    /** Audit au1 of c1, its settings changed by [settings], on its two tabs, with the ours tab's two rows shown. */
    private fun openOurProducts(settings: Audit.() -> Unit = {}): Pair<TabAuditActivity, RecyclerView> {
        seedDatabase()
        // Reads au1 back, lets settings change it, and saves it again before the screen starts, so
        // the screen reads the changed audit. The default changes nothing.
        DbServiceImpl().run { saveAuditList(listOf(getAuditById("au1").await().apply(settings))).await() }
        PrefStorage.getPreferenceManager().clientId = "c1"
        val activity = Robolectric.buildActivity(
            TabAuditActivity::class.java,
            Intent().putExtra("auditId", "au1")
        ).setup().get()
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.auditTab)
        // The tabs are added asynchronously after setup.
        assertTrue(awaitMain { tabs.tabCount == 2 })
        val list = activity.supportFragmentManager.fragments
            .filterIsInstance<PagerAuditFragment>().first { it.isOurs }.binding!!.recyclerView
        // childCount counts only rows laid out, so this waits until both ours rows are on screen.
        assertTrue(awaitMain { list.childCount == 2 })
        return activity to list
    }

    /**
     * Looks only at rows currently attached to the list; first throws when no shown row has that
     * name.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.auditName).text == name }
}
