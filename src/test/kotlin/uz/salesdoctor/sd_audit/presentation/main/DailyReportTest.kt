/*
 * Logs in as a supervisor through openMain, fetches the daily report straight from the server with
 * ServiceGenerator, and compares MainActivity's categoryList against it. The list is compared by
 * category first, then by the agents' visits after sortByVisits is chosen in the dialog. Finally
 * it checks that openReportView and the visits menu item start ReportActivity and VisitsActivity.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.ReportDate
import uz.salesdoctor.sd_audit.pojo.ReportRequest
import uz.salesdoctor.sd_audit.presentation.report.ReportActivity
import uz.salesdoctor.sd_audit.presentation.report.column
import uz.salesdoctor.sd_audit.presentation.visits.VisitsActivity

/** J34: a supervisor's hub is the day's report from the server, by category or by the agents' visits. */
@RunWith(RobolectricTestRunner::class)
class DailyReportTest {

    /**
     * column returns the categoryTv texts of the list's rows, in order.
     */
    private fun rows(main: MainActivity) = main.findViewById<RecyclerView>(R.id.categoryList).column(R.id.categoryTv)

    @Test
    fun theSupervisorSeesTheDaysReport() {
        val main = openMain("super", "super123")
        // A supervisor's hub hides merchantLayout.
        assertEquals(View.GONE, main.findViewById<View>(R.id.merchantLayout).visibility)
        val pref = PrefStorage.getPreferenceManager()
        // blockingFirst waits on the test thread. It uses the supervisor's stored user, position
        // and token with the current time, so the expected rows come from this same response.
        val report = ServiceGenerator.getRetrofit().getDailyReport(
            ReportRequest(pref.userId, pref.positionId, pref.deviceToken, ReportDate(System.currentTimeMillis()))).blockingFirst()
        val total = main.getString(R.string.total_title)
        // Category names in report order with duplicates dropped, then the total row; for example,
        // a, b, a gives a, b, total.
        val byCategory = report.sale.orEmpty().map { it.name }.distinct() + total
        // More than the total row alone, so the comparison below checks real categories.
        assertTrue(byCategory.size > 1)
        // Rows arrive from the network, so this waits up to 30 seconds.
        assertTrue(awaitMain(30_000) { rows(main) == byCategory })
        assertEquals(4, main.findViewById<RecyclerView>(R.id.statusRecyclerView).adapter!!.itemCount)

        main.findViewById<View>(R.id.dayReportBottom).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sortByVisits).performClick()
        // Runs the pending main-looper work so the re-sorted list is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // By visits, the rows are the agents' names in report order, followed by the total row.
        assertEquals(report.visit.orEmpty().map { it.agentName } + total, rows(main))

        main.findViewById<View>(R.id.openReportView).performClick()
        assertEquals(ReportActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
        main.tapMenu(R.string.visits)
        assertEquals(VisitsActivity::class.java.name, awaitStartedActivity()!!.component!!.className)
    }
}
