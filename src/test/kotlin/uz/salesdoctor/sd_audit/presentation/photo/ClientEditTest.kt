/*
 * Each test first logs in and runs the day sync through PhotoSeed. open starts the edit screen for
 * c1 and waits until the seeded name is loaded. The first test changes the name, the territory, a
 * visit day and the map location, saves, and checks the stored row. It then syncs and reads the
 * client back from the server. The second test checks that the name field is editable while the
 * agent field is disabled and still shows its value.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonElement
import androidx.recyclerview.widget.RecyclerView
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.edit.ClientEditActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.ChooseClientLocationActivity
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog

/** J17: editing a client, within the fields the config opens. */
@RunWith(RobolectricTestRunner::class)
class ClientEditTest {

    @Before
    fun daySync() {
        PhotoSeed.login()
        PhotoSeed.daySync()
    }

    private fun open(): ClientEditActivity {
        // The screen is keyed by clientId, here the seeded client c1.
        val intent = Intent(RuntimeEnvironment.getApplication(), ClientEditActivity::class.java).putExtra("clientId", "c1")
        val activity = Robolectric.buildActivity(ClientEditActivity::class.java, intent).setup().get()
        // Fields fill in asynchronously, so the test waits for the seeded name before editing.
        assertTrue(awaitMain { activity.findViewById<TextView>(R.id.nameEt).text.toString() == "Bahor Market" })
        return activity
    }

    @Test
    fun savedEditIsKeptAndMarkedForTheNextSync() {
        val activity = open()
        activity.findViewById<EditText>(R.id.nameEt).setText("Bahor Market 2")

        // Territory: the names come from the server, the choice from a bottom sheet.
        val territory = activity.findViewById<TextView>(R.id.territoryTv)
        // Territory names load from the server separately, so the test waits for the current one.
        assertTrue(awaitMain { territory.text.toString() == "Chilonzor" })
        territory.performClick()
        // The bottom sheet is shown through the fragment manager under the "dialog" tag, which is
        // why the test waits for its dialog to be showing.
        assertTrue(awaitMain { (activity.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.dialog?.isShowing == true })
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog") as SingleSelectBottomSheetDialog
        val rows = sheet.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Layout is forced so the view holder for position 1 exists to be clicked.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).performClick()
        // The field shows the picked name, while the saved row below stores that row's id "2" as
        // city.
        assertEquals("Yunusobod", territory.text.toString())

        // The Saturday tap is reflected in the saved visitDays value "1/4/6".
        activity.findViewById<View>(R.id.saturday).performClick()

        // Location: the map screen gives back the point its centre was moved to.
        activity.findViewById<View>(R.id.locationOnMap).performClick()
        // The map screen is opened for a result, so the request is taken from the shadow's pending
        // list.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseClientLocationActivity::class.java.name, pick.intent.component!!.className)
        val map = Robolectric.buildActivity(ChooseClientLocationActivity::class.java, pick.intent).setup().get()
        // The zero-length animation moves the camera to 41.3, 69.25 immediately, and that centre
        // becomes the picked point.
        map.findViewById<MapView>(R.id.mapView).map.move(CameraPosition(Point(41.3, 69.25), 16f, 0f, 0f), Animation(Animation.Type.SMOOTH, 0f), null)
        map.findViewById<View>(R.id.edit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
        // The map's result intent is handed back to the edit screen by hand, as the system would
        // deliver it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).resultIntent)

        activity.findViewById<View>(R.id.saveBtn).performClick()
        // The result is set as soon as Save is clicked, while the database write finishes later,
        // hence the wait on the next line.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(awaitMain { PhotoSeed.stored("c1").name == "Bahor Market 2" })
        val saved = PhotoSeed.stored("c1")
        // hasChanges marks the row to be sent on the next sync.
        assertTrue(saved.hasChanges)
        assertEquals("2", saved.city)
        // The visit days are stored as one slash-joined string.
        assertEquals("1/4/6", saved.visitDays)
        assertEquals(41.3, saved.lat!!, 1e-9)
        assertEquals(69.25, saved.lon!!, 1e-9)

        // The next sync sends it, and the server keeps the edit.
        PhotoSeed.mainSync()
        lateinit var c1: Map<String, JsonElement>
        // c1 is captured inside the wait, so the later assertions read the server's row that
        // matched; single() fails unless exactly one row has id "c1".
        assertTrue(awaitMain(60_000) { PhotoSeed.serverClients().single { it["id"]!!.asString == "c1" }.also { c1 = it }["name"]!!.asString == "Bahor Market 2" })
        assertEquals("2", c1["cityId"]!!.asString)
        // The server holds the days as a visitDays[] array rather than the slash-joined string.
        assertEquals(listOf("1", "4", "6"), c1["visitDays[]"]!!.asJsonArray.map { it.asString })
    }

    @Test
    fun fieldTheConfigDoesNotOpenStaysLocked() {
        // The seed's config lets the user change the name but not the agents.
        val activity = open()
        assertTrue(activity.findViewById<View>(R.id.nameEt).isFocusable)
        // The agent field is disabled yet still shows the seeded agent.
        assertFalse(activity.findViewById<View>(R.id.agentTv).isEnabled)
        assertEquals("Aziz Agent", activity.findViewById<TextView>(R.id.agentTv).text.toString())
    }
}
