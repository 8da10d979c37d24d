/*
 * Robolectric tests for the client balance list, which is loaded from the test server after a
 * supervisor login. The filter bottom sheet narrows the list to debtors, and a search narrows it
 * by name. Tapping a row opens the client's detail screen only if that client exists in the local
 * database. A client that is absent locally brings up a "client not found" snackbar, and no screen
 * starts.
 */
package uz.salesdoctor.sd_audit.presentation.report

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.presentation.balance.ClientBalanceActivity
import uz.salesdoctor.sd_audit.presentation.balance.FilterClientBalanceBottomSheetDialog
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.visit.runSync

/**
 * J31: clients' balances from the stand-in, searched and filtered by sign; a row opens the client; a client of
 * another agent, not synced to the phone, is not found.
 */
@RunWith(RobolectricTestRunner::class)
class ClientBalanceTest {
    /**
     * Each test starts logged in as a supervisor.
     */
    @Before
    fun login() = loginAsSupervisor()

    /**
     * Opens the balance screen and returns it with its list, once the adapter is set. NET is the
     * timeout used for network-backed waits.
     */
    private fun open(): Pair<ClientBalanceActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ClientBalanceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitMain(NET) { list.adapter != null })
        return activity to list
    }

    @Test
    fun debtorsFilterSearchAndOpenTheClient() {
        // Bahor Market is in the local database, as after a sync.
        DbServiceImpl().saveClientList(listOf(Client(id = "c1", name = "Bahor Market"))).awaitOnMain()
        // c1 was saved locally first, so tapping its row later can find it.
        val (activity, list) = open()
        // Before filtering, the server returns nine clients.
        assertEquals(9, list.column(R.id.clientName).size)

        // Balance filter "debtors": the clients with a negative balance in some currency.
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        // The sheet reference is captured inside the wait once the fragment exists and has a view.
        lateinit var sheet: FilterClientBalanceBottomSheetDialog
        assertTrue(awaitMain(NET) {
            activity.supportFragmentManager.fragments.filterIsInstance<FilterClientBalanceBottomSheetDialog>()
                .firstOrNull()?.also { sheet = it }?.view != null
        })
        // Selects the debtors option and then applies it with the filter button.
        sheet.requireView().findViewById<View>(R.id.debtor_btn).performClick()
        sheet.requireView().findViewById<View>(R.id.buttonFilter).performClick()
        // Three clients have a negative balance. They are compared sorted, so the list's order
        // doesn't matter.
        assertTrue(awaitMain(NET) { list.column(R.id.clientName).size == 3 })
        assertEquals(listOf("Bahor Market", "Central Depot", "Yunusobod Mart"), list.column(R.id.clientName).sorted())

        // Search by name, then the row opens the client's visit screen.
        activity.onQueryTextChange("bahor")
        // The query is passed straight to the search callback, and it matches names without regard
        // to case.
        assertTrue(awaitMain(NET) { list.column(R.id.clientName) == listOf("Bahor Market") })
        // The single remaining row opens the client's detail screen.
        list.getChildAt(0).performClick()
        assertEquals(ClientDetailActivity::class.java.name, awaitStartedScreen())
    }

    @Test
    fun clientOfAnotherAgentIsNotFound() {
        // A sync runs first; the list still contains a client that the sync did not store on the
        // phone.
        runSync(Intent())
        val (activity, list) = open()
        // The row is found by its name's index in the list. If the name were missing, the index
        // would be -1, getChildAt would return null, and the click would throw.
        list.getChildAt(list.column(R.id.clientName).indexOf("Sergeli Bazaar")).performClick()
        // Looks the snackbar up in the window's decor view, because it is attached there and not
        // to the list.
        assertTrue(awaitMain(NET) {
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.text?.toString() == activity.getString(R.string.client_not_found)
        })
        // No screen starts within one second.
        assertEquals(null, awaitStartedScreen(1000))
    }
}
