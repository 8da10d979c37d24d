/*
 * Opens the store map for given weekdays and client ids and inspects the Yandex MapKit objects it
 * draws. openMap first grants location permissions and turns on the GPS provider, and objects
 * reads pins and lines from the map's first nested collection. The first test checks which stores
 * are pinned and with which icons, the info card a tap opens, a route from a simulated position to
 * the tapped store, and the visit it starts. The second checks that several days pin stores due on
 * any of them.
 */
package uz.salesdoctor.sd_audit.presentation.store

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.store_point.storepointmap.StorePointMapActivity

/** J23 from a weekday tab: that day's stores pinned by status, the info card, a walking route, then the visit. */
@RunWith(RobolectricTestRunner::class)
class StorePointMapTest {

    /**
     * dayOfWeek and clientIdList are passed as array strings, for example "[3]" and ["c1","c2"].
     */
    private fun openMap(dayOfWeek: String, ids: String): StorePointMapActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val intent = Intent(app, StorePointMapActivity::class.java)
            .putExtra("dayOfWeek", dayOfWeek).putExtra("clientIdList", ids)
        return Robolectric.buildActivity(StorePointMapActivity::class.java, intent).setup().get()
    }

    /**
     * Returns an empty list while the map has no nested collection yet, so polls can simply wait
     * on a size.
     */
    private fun objects(activity: StorePointMapActivity) =
        (activity.findViewById<MapView>(R.id.mapView).map.mapObjects.children.firstOrNull() as? MapObjectCollection)
            ?.children.orEmpty()

    @Test
    fun pinsByStatusInfoCardRouteAndVisit() {
        StoreSeed.session()
        StoreSeed.clients(
            StoreSeed.client("c1", "Bahor Market", "1/3", lat = 41.31, lon = 69.24),
            StoreSeed.client("c2", "Navruz Mini", "3", lat = 41.29, lon = 69.21, status = StatusEnum.READY),
            StoreSeed.client("c3", "Sunrise Grocery", "2", lat = 41.30, lon = 69.28))
        val activity = openMap("[3]", "[\"c1\",\"c2\",\"c3\"]")

        // Day 3 matches c1 ("1/3") and c2 ("3") but not c3 ("2"), so two pins are expected, in
        // that order.
        assertTrue(awaitMain { objects(activity).size == 2 })
        val pins = objects(activity).map { it as PlacemarkMapObject }
        assertEquals(listOf("c1", "c2"), pins.map { (it.userData as Client).id })
        assertEquals(R.drawable.map_client_not_visited, pins[0].icon!!.resourceId)
        // The READY c2 is expected with the has-order icon and c1 with the not-visited one.
        assertEquals(R.drawable.map_client_has_order, pins[1].icon!!.resourceId)

        pins[0].tap(pins[0].geometry)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.infoLayout).visibility)
        assertEquals("Bahor Market", activity.findViewById<TextView>(R.id.nameTv).text.toString())
        // The tapped pin is expected to switch to the big variant of its icon.
        assertEquals(R.drawable.map_client_not_visited_big, pins[0].icon!!.resourceId)

        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.30; longitude = 69.22; time = System.currentTimeMillis() }
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        // Runs the queued location callback so the activity holds the position before the route
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.routeBtn).performClick()
        assertTrue(awaitMain { objects(activity).any { it is PolylineMapObject } })
        val route = objects(activity).filterIsInstance<PolylineMapObject>().single().geometry.points
        // The route is expected as two points: the simulated position, then the tapped store.
        assertEquals(listOf(41.30 to 69.22, 41.31 to 69.24), route.map { it.latitude to it.longitude })

        activity.findViewById<View>(R.id.goToClientButton).performClick()
        val visit = awaitStartedActivity()!!
        assertEquals(ClientDetailActivity::class.java.name, visit.component!!.className)
        assertEquals("c1", visit.getStringExtra("clientId"))
    }

    @Test
    fun severalDaysPinTheStoresOfEach() {
        StoreSeed.session()
        StoreSeed.clients(
            StoreSeed.client("c1", "Bahor Market", "1/3", lat = 41.31, lon = 69.24),
            StoreSeed.client("c2", "Navruz Mini", "3", lat = 41.29, lon = 69.21),
            StoreSeed.client("c3", "Sunrise Grocery", "2", lat = 41.30, lon = 69.28))
        // Days 1 and 2 match c1 through its 1 and c3 through its 2, while c2 is due only on 3. A
        // set is compared because pin order is not asserted here.
        val activity = openMap("[1,2]", "[\"c1\",\"c2\",\"c3\"]")

        assertTrue(awaitMain { objects(activity).size == 2 })
        assertEquals(setOf("c1", "c3"), objects(activity).map { ((it as PlacemarkMapObject).userData as Client).id }.toSet())
    }
}
