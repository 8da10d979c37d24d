/*
 * Opens the knowledge base after a supervisor login and checks that the two categories show in
 * order and that both are also stored in Room. It then checks that the first category's first post
 * opens a detail sheet, and that the sheet comes back after the activity is recreated.
 */
package uz.salesdoctor.sd_audit.presentation.report

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.knowledge.SupportActivity
import uz.salesdoctor.sd_audit.presentation.knowledge.SupportDetailsBottomSheetDialog

/** J35: the knowledge base comes from the stand-in, is kept in Room and a post opens in a sheet. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    @Before
    fun login() = loginAsSupervisor()

    @Test
    fun categoriesAndPostsAreShownStoredAndOpened() {
        // The controller is kept so that the same activity can be recreated later.
        val controller = Robolectric.buildActivity(SupportActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitMain(NET) { list.adapter!!.itemCount == 2 })
        assertEquals(listOf("Merchandising rules", "Getting started"), list.column(R.id.titleView))
        // The ids are sorted because the read order from Room is not asserted; only k1 and k2 must
        // be there.
        assertEquals(listOf("k1", "k2"), DbServiceImpl().loadKnowledgeData().awaitOnMain().map { it.id }.sorted())

        // Posts are a nested list inside each category row, and the first row's posts are laid out
        // and read by column as well.
        val posts = list.getChildAt(0).findViewById<RecyclerView>(R.id.childRecyclerView)
        assertEquals(listOf("Shelf share", "Price tags"), posts.column(R.id.titleView))
        posts.getChildAt(0).performClick()
        lateinit var sheet: SupportDetailsBottomSheetDialog
        assertTrue(awaitMain(NET) {
            activity.supportFragmentManager.fragments.filterIsInstance<SupportDetailsBottomSheetDialog>()
                .firstOrNull()?.also { sheet = it }?.view != null
        })
        assertEquals("Shelf share", sheet.requireView().findViewById<TextView>(R.id.postTitle).text.toString())

        // Turning the phone brings the open post back
        controller.recreate()
        // After recreate, controller.get() returns the new activity, so the sheet is looked up in
        // its fragment manager and not the old one's.
        assertTrue(awaitMain(NET) {
            controller.get().supportFragmentManager.fragments.filterIsInstance<SupportDetailsBottomSheetDialog>()
                .firstOrNull()?.view?.findViewById<TextView>(R.id.postTitle)?.text?.toString() == "Shelf share"
        })
    }
}
