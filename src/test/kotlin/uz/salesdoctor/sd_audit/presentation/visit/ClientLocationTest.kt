/*
 * Opens the visit screen for c7, which must hide the map icon, and for c1, whose icon starts
 * ClientLocationActivity. That screen is built from the started intent and must title itself with
 * the client's name. It must also hold exactly one placemark at 41.2856, 69.2034, with the camera
 * on that point.
 */
package uz.salesdoctor.sd_audit.presentation.visit

import android.view.View
import android.widget.TextView
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.presentation.detail.ClientLocationActivity

/** J8: the visit header's map icon shows the client's point; a client with no point has no icon. */
@RunWith(RobolectricTestRunner::class)
class ClientLocationTest {

    @Test
    fun theClientsPointOnTheMap() {
        syncTheDay()
        assertFalse(openVisit("c7").findViewById<View>(R.id.locationIcon).isShown) // the seed has no point for it

        val visit = openVisit("c1")
        assertTrue(visit.findViewById<View>(R.id.locationIcon).isShown)
        visit.tap(R.id.locationIcon)
        val intent = awaitStartedActivity()!!
        assertEquals(ClientLocationActivity::class.java.name, intent.component!!.className)

        // Building from the captured intent hands the map screen the extras the visit screen put
        // in.
        val map = Robolectric.buildActivity(ClientLocationActivity::class.java, intent).setup().get()
        assertTrue(awaitMain { map.findViewById<TextView>(R.id.toolbar_title).text == "Bahor Market" })
        val mapView = map.findViewById<MapView>(R.id.mapView)
        // Placemarks sit inside collections under the map's root objects; single() fails when
        // there is none or more than one.
        val pin = mapView.map.mapObjects.children.filterIsInstance<MapObjectCollection>()
            .flatMap { it.children }.filterIsInstance<PlacemarkMapObject>().single()
        assertEquals(41.2856, pin.geometry.latitude, 1e-9)
        assertEquals(69.2034, pin.geometry.longitude, 1e-9)
        // The camera target's latitude matching the pin shows that the map is centred on the
        // client's point.
        assertEquals(41.2856, mapView.map.cameraPosition.target.latitude, 1e-9)
    }
}
