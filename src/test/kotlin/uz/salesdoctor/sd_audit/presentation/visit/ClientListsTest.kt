/*
 * Checks the two client lists inside ListHostActivity after a day sync: one of today's clients is
 * set READY straight in Room, so the left list must show the other two and open the visit screen
 * for a tapped row. The visited list must then show only that client, and its toolbar search must
 * show and hide the not-found view.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.presentation.clientList.ClientListFragment
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.visitedClientList.VisitedClientListFragment

/** J6: today's "left" and "visited" clients from Room; a tap opens the visit screen; a search miss says so until cleared. */
@RunWith(RobolectricTestRunner::class)
class ClientListsTest {

    /**
     * Measures the list and lays it out on a 1080 by 1920 frame so its row views exist, then reads
     * each row's name in child order, so a name's index here is also its child index for
     * getChildAt.
     */
    private fun names(host: ListHostActivity): List<String> {
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.companyName).text.toString()
        }
    }

    @Test
    fun todaysClientsAreListedAndATapOpensTheVisit() {
        syncTheDay()
        // Each digit 1 to 7 appears in exactly two of c1 to c7 and also in c8, so today always
        // holds three clients. On a Monday these are c1 ("14"), c5 ("51") and c8; c1 comes first
        // in the linked map and becomes the visited one, which leaves Yunusobod Mart and Central
        // Depot.
        val today = SEED_CLIENTS.filterValues { it.second.contains(todayDigit().toString()) }
        val visited = today.keys.first()
        DbServiceImpl().updateClient(client(visited).apply { status = StatusEnum.READY }).await()

        val host = Robolectric.buildActivity(ListHostActivity::class.java).setup().get()
        host.show(ClientListFragment())
        val left = today.filterKeys { it != visited }.values.map { it.first }
        // The awaited check is asserted again with assertEquals so that a failure reports the
        // expected and actual names.
        awaitMain { names(host).sorted() == left.sorted() }
        assertEquals(left.sorted(), names(host).sorted())

        val row = names(host).indexOf(left.first())
        host.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row).performClick()
        val next = awaitStartedActivity()!!
        assertEquals(ClientDetailActivity::class.java.name, next.component!!.className)
        // The clientId extra must be the seed key of the tapped name.
        assertEquals(today.entries.first { it.value.first == left.first() }.key, next.getStringExtra("clientId"))

        host.show(VisitedClientListFragment())
        awaitMain { names(host) == listOf(today.getValue(visited).first) }
        assertEquals(listOf(today.getValue(visited).first), names(host))

        // The toolbar is the first child of the container's parent and, as the support action bar,
        // carries the fragment's search item.
        val menu = ((host.findViewById<View>(ListHostActivity.CONTAINER).parent as ViewGroup).getChildAt(0) as Toolbar).menu
        menu.performIdentifierAction(R.id.action_search_clients, 0)
        val search = menu.findItem(R.id.action_search_clients).actionView as SearchView
        val notFound = host.findViewById<View>(R.id.cl_not_fount)
        search.setQuery("no such shop", false)
        assertTrue(awaitMain { notFound.isShown })
        search.setQuery("", false)
        assertTrue(awaitMain { names(host) == listOf(today.getValue(visited).first) && !notFound.isShown })
    }
}
