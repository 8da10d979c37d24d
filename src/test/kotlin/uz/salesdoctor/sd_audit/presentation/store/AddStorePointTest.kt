/*
 * Checks the add-store form end to end against the stub server. A filled form is saved so that
 * StoreSeed.changed() lists it, and the main screen's sync posts it. The server then hands it back
 * in its client table, and after the sync the store appears once under the server's id. pick
 * chooses a row in a single-choice sheet, and serverClients asks the server directly what it kept.
 * A second test saves an empty form and expects nothing stored.
 */
package uz.salesdoctor.sd_audit.presentation.store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.main.MainActivity
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.AddStorePointActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.ChooseClientLocationActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog
import uz.salesdoctor.stub.server.StubServer

/** J24: a new store from the form is kept locally and goes to the server with the next sync, then is listed once. */
@RunWith(RobolectricTestRunner::class)
class AddStorePointTest {

    /**
     * Clicks the spinner and waits for the newest resumed selection sheet to lay out more than row
     * rows. It clicks that row's container, then waits until no selection sheet is resumed, so the
     * next pick does not find this one still open.
     */
    private fun pick(activity: AddStorePointActivity, spinner: Int, row: Int) {
        activity.findViewById<View>(spinner).performClick()
        lateinit var list: RecyclerView
        assertTrue(awaitMain {
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SingleSelectBottomSheetDialog>()
                .lastOrNull { it.isResumed }
            val rv = sheet?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            // list is assigned only once the wanted row is laid out.
            if (rv != null && rv.childCount > row) { list = rv; true } else false
        })
        list.getChildAt(row).findViewById<View>(R.id.container).performClick()
        awaitMain { activity.supportFragmentManager.fragments.none { it is SingleSelectBottomSheetDialog && it.isResumed } }
    }

    @Test
    fun newStoreIsSavedAndGoesOutWithTheNextSync() {
        val server = startServer()
        loginWith("merch", "merch123")
        // The login starts the sync screen; building it from that started intent runs it, and the
        // test waits up to a minute for its start button to show.
        val daySync = Robolectric.buildActivity(SyncActivity::class.java, awaitStartedActivity()!!).setup().get()
        assertTrue(awaitMain(60_000) { daySync.findViewById<View>(R.id.startButton).isShown })

        val activity = Robolectric.buildActivity(AddStorePointActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.officialNameEt).text = "Yangi Market"
        activity.findViewById<TextView>(R.id.nameEt).text = "Yangi LLC"
        pick(activity, R.id.categorySpinner, 1)
        pick(activity, R.id.territorySpinner, 0)
        activity.findViewById<CheckBox>(R.id.mon).isChecked = true
        activity.findViewById<CheckBox>(R.id.wend).isChecked = true
        // This company also asks for the address and the map point.
        activity.findViewById<View>(R.id.additional).performClick()
        activity.findViewById<TextView>(R.id.addressEt).text = "Bunyodkor 9"
        activity.findViewById<View>(R.id.locationOnMap).performClick()
        // The map button starts the location chooser for a result; the test checks the target and
        // hands back lat and lon extras as if a point were chosen.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseClientLocationActivity::class.java.name, chooser.intent.component!!.className)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("lat", 41.33).putExtra("lon", 69.25))
        activity.findViewById<View>(R.id.saveBtn).performClick()

        assertTrue(awaitMain { activity.isFinishing })
        assertEquals(activity.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast())
        // single fails if the store was saved twice or not at all. Row 1 and row 0 of the two
        // sheets are expected as category "2" and city "1", and the ticked mon and wend boxes as
        // "1/3".
        val saved = StoreSeed.changed().single { it.name == "Yangi Market" }
        assertEquals("Yangi LLC", saved.firm_name)
        assertEquals("2", saved.category)
        assertEquals("1", saved.city)
        assertEquals("1/3", saved.visitDays)
        assertEquals(41.33 to 69.25, saved.lat to saved.lon)

        // The main screen's sync sends it, and the server keeps it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The fab starts a sync, and the loop polls the server's table for up to a minute until
        // the new name appears.
        main.findViewById<View>(R.id.fab).performClick()
        lateinit var stored: Map<String, JsonElement>
        assertTrue(awaitMain(60_000) { serverClients(server).firstOrNull { it["name"]?.asString == "Yangi Market" }?.also { stored = it } != null })
        assertEquals("Bunyodkor 9", stored["address"]!!.asString)
        assertEquals("2", stored["categoryId"]!!.asString)
        assertEquals("1", stored["cityId"]!!.asString)
        // The days reach the server as an array under the visitDays[] column.
        assertEquals(listOf("1", "3"), stored["visitDays[]"]!!.asJsonArray.map { it.asString })

        // Once the sync is done, the store is listed once, under the server's id.
        val done = main.getString(R.string.successfully_refreshed)
        // The handler goes on to the check-ins 100 ms after the id move: the host's clock moves on too.
        val refreshed = awaitMain(60_000) {
            // Each poll moves the paused main looper 100 ms ahead and runs what falls due, then
            // checks for the refresh toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowToast.getTextOfLatestToast() == done
        }
        assertTrue("latest toast: ${ShadowToast.getTextOfLatestToast()}", refreshed)
        // The store is expected locally under the id the server gave it.
        assertEquals("Yangi Market", StoreSeed.stored(stored["id"]!!.asString).name)
        val points = Robolectric.buildActivity(StorePointsActivity::class.java).setup().get()
        val tabs = points.findViewById<TabLayout>(R.id.tabLayout)
        // The All tab is expected to count nine stores, with the new one counted once.
        val all = points.getString(R.string.all) + " ( 9 )"
        assertTrue(awaitMain { tabs.getTabAt(0)?.text == all })
    }

    /** The clients the server now hands out (its clientsV2 table), each as column name to cell. */
    private fun serverClients(server: StubServer): List<Map<String, JsonElement>> {
        val pref = PrefStorage.getPreferenceManager()
        val request = JsonObject().apply {
            addProperty("userId", pref.userId); addProperty("positionId", pref.positionId.toInt())
            addProperty("deviceToken", pref.deviceToken)
        }
        // Posts userId, positionId as a number, and deviceToken from the saved preferences
        // straight to the server's clientsV2 endpoint.
        val http = URL(server.baseUrl() + "api3/auditor/clientsV2").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(request.toString().toByteArray()) }
        val table = JsonParser.parseString(http.inputStream.bufferedReader().readText())
            .asJsonObject["data"].asJsonObject["clients"].asJsonObject
        val columns = table["columns"].asJsonArray.map { it.asString }
        // Each row becomes a map by pairing cells with column names, so columns [id, name] and row
        // [7, "X"] give {id=7, name=X}. zip stops at the shorter list, so surplus cells or columns
        // are dropped.
        return table["data"].asJsonArray.map { row -> columns.zip(row.asJsonArray).toMap() }
    }

    @Test
    fun noNameAsksForTheName() {
        // before is taken after StoreSeed.session(), so an equal count at the end shows that the
        // empty form saved nothing.
        StoreSeed.session()
        val before = StoreSeed.changed().size
        val activity = Robolectric.buildActivity(AddStorePointActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.saveBtn).performClick()

        assertEquals(activity.getString(R.string.please_enter_the_name), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(before, StoreSeed.changed().size)
    }
}
