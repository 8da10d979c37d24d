package uz.salesdoctor.sd_audit.presentation.main

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.presentation.knowledge.SupportActivity
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.AddStorePointActivity
import uz.salesdoctor.sd_audit.presentation.task.TaskListActivity
import uz.salesdoctor.sd_audit.presentation.visit.todayDigit

/** The merchandiser's drawer: each screen row opens its screen; GPS tracking opens today's clients on the map. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Test
    fun eachMenuRowOpensItsScreen() {
        val main = openMain()
        val titles = main.drawerRows(R.id.recyclerView).map { it.findViewById<TextView>(R.id.statusTitle).text.toString() }
        assertFalse(titles.contains(main.getString(R.string.visits)))
        mapOf(
            R.string.store_points_title to StorePointsActivity::class.java,
            R.string.add_store_point_title to AddStorePointActivity::class.java,
            R.string.tasks to TaskListActivity::class.java,
            R.string.gps_tracking_title to ClientListOnMapActivity::class.java,
            R.string.knowledge_base to SupportActivity::class.java,
        ).forEach { (title, screen) ->
            main.tapMenu(title)
            val started = awaitStartedActivity()!!
            assertEquals(screen.name, started.component!!.className)
            if (screen == ClientListOnMapActivity::class.java) {
                assertEquals("[${todayDigit()}]", started.getStringExtra("dayOfWeek"))
            }
        }
    }
}
