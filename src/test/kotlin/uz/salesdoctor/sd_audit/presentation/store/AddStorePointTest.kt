package uz.salesdoctor.sd_audit.presentation.store

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.store_point.add.AddStorePointActivity
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog

/** J24: a new store from the form is kept locally, marked to go out with the next sync. */
@RunWith(RobolectricTestRunner::class)
class AddStorePointTest {

    private fun pick(activity: AddStorePointActivity, spinner: Int, row: Int) {
        activity.findViewById<View>(spinner).performClick()
        lateinit var list: RecyclerView
        assertTrue(awaitMain {
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SingleSelectBottomSheetDialog>()
                .lastOrNull { it.isResumed }
            val rv = sheet?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            if (rv != null && rv.childCount > row) { list = rv; true } else false
        })
        list.getChildAt(row).findViewById<View>(R.id.container).performClick()
        awaitMain { activity.supportFragmentManager.fragments.none { it is SingleSelectBottomSheetDialog && it.isResumed } }
    }

    @Test
    fun newStoreIsSavedForTheNextSync() {
        StoreSeed.session()
        val activity = Robolectric.buildActivity(AddStorePointActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.officialNameEt).text = "Yangi Market"
        activity.findViewById<TextView>(R.id.nameEt).text = "Yangi LLC"
        pick(activity, R.id.categorySpinner, 1)
        pick(activity, R.id.territorySpinner, 0)
        activity.findViewById<CheckBox>(R.id.mon).isChecked = true
        activity.findViewById<CheckBox>(R.id.wend).isChecked = true
        activity.findViewById<View>(R.id.saveBtn).performClick()

        assertTrue(awaitMain { activity.isFinishing })
        assertEquals(activity.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast())
        val saved = StoreSeed.changed().single { it.name == "Yangi Market" }
        assertEquals("Yangi Market", saved.name)
        assertEquals("Yangi LLC", saved.firm_name)
        assertEquals("2", saved.category)
        assertEquals("1", saved.city)
        assertEquals("1/3", saved.visitDays)
        assertEquals(saved.id, saved.guidId)
    }

    @Test
    fun noNameAsksForTheName() {
        StoreSeed.session()
        val before = StoreSeed.changed().size
        val activity = Robolectric.buildActivity(AddStorePointActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.saveBtn).performClick()

        assertEquals(activity.getString(R.string.please_enter_the_name), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(before, StoreSeed.changed().size)
    }
}
