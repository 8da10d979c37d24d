package uz.salesdoctor.sd_audit.presentation.audit

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.todaydashboard.TodayDashboardFragment
import uz.salesdoctor.sd_audit.presentation.visit.runSync
import uz.salesdoctor.sd_audit.presentation.visit.syncTheDay

/**
 * J9 with more than 100 visits of the day: the results tab shows the first 100 rows, and "Load more"
 * adds the rest. Its own class: the stand-in's visits outlive a test within a class.
 */
@RunWith(RobolectricTestRunner::class)
class TodayDashboardPagingTest {

    @Test
    fun loadMoreAddsTheRowsAfterTheFirstHundred() {
        syncTheDay()
        // 101 finished visits wait for the next sync, which checks them in
        val end = System.currentTimeMillis()
        DbServiceImpl().saveClientList((1..101).map {
            Client(id = "v$it", name = "Shop $it", visitStartTime = end - 60_000, visitEndTime = end, status = StatusEnum.READY)
        }).await()
        runSync(Intent())

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TodayDashboardFragment.instance(3)).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitMain(30_000) { rows.adapter?.itemCount == 100 })
        assertEquals(host.getString(R.string.load_more) + " (+1)", host.findViewById<TextView>(R.id.moreTextView).text)

        host.findViewById<View>(R.id.moreLayout).performClick()
        assertTrue(awaitMain { rows.adapter!!.itemCount != 100 })
        assertEquals(101, rows.adapter!!.itemCount)
    }
}
