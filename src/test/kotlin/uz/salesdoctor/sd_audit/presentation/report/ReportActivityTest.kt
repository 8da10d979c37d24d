/*
 * Opens the reports menu and checks its three rows. Their titles, read after the list is laid out,
 * must be GPS visits, client balance and orders by agents, in that order. Clicking each row's open
 * button must start the matching report screen.
 */
package uz.salesdoctor.sd_audit.presentation.report

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.presentation.balance.ClientBalanceActivity
import uz.salesdoctor.sd_audit.presentation.orderbyagent.OrderByAgentActivity
import uz.salesdoctor.sd_audit.presentation.visitbygps.ReportVisitByGpsActivity

/** J29: the reports menu lists the three reports and each row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    @Test
    fun eachReportRowOpensItsScreen() {
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf(activity.getString(R.string.gps_visits), activity.getString(R.string.client_balance),
            activity.getString(R.string.order_by_agents)), list.column(R.id.reportView))

        // Clicks rows 0 to 2 one at a time and reads the next started screen after each click, so
        // the class names follow row order.
        val opened = (0 until 3).map {
            list.getChildAt(it).findViewById<android.view.View>(R.id.openReportView).performClick()
            awaitStartedScreen()
        }
        assertEquals(listOf(ReportVisitByGpsActivity::class.java.name, ClientBalanceActivity::class.java.name,
            OrderByAgentActivity::class.java.name), opened)
    }
}
