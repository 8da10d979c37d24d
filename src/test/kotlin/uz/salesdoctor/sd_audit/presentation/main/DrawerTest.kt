/*
 * Exercises the merchandiser's drawer after openMain has logged in and synced. The first test
 * reads the titles of the menu rows, then taps a fixed list of them in order and checks which
 * activity each tap starts. For the GPS tracking row, it hands the started intent to
 * todaysClientsOnTheMapWithTheirRoute. That helper builds the map screen from the intent and
 * matches its pins against today's SEED_CLIENTS. It then taps one pin, sets a fix and checks the
 * route polyline.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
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
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.presentation.knowledge.SupportActivity
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.AddStorePointActivity
import uz.salesdoctor.sd_audit.presentation.task.TaskListActivity
import uz.salesdoctor.sd_audit.presentation.visit.SEED_CLIENTS
import uz.salesdoctor.sd_audit.presentation.visit.fixAt
import uz.salesdoctor.sd_audit.presentation.visit.locationOn
import uz.salesdoctor.sd_audit.presentation.visit.todayDigit

/**
 * The merchandiser's drawer: each screen row opens its screen; GPS tracking opens today's clients on the map, and a
 * tapped pin's route joins the user's fix to it.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Test
    fun eachMenuRowOpensItsScreen() {
        locationOn()
        val main = openMain()
        // Each row's label is its statusTitle text, so these are the strings the user sees in the
        // menu.
        val titles = main.drawerRows(R.id.recyclerView).map { it.findViewById<TextView>(R.id.statusTitle).text.toString() }
        // The visits screen is not offered as a drawer row for this user.
        assertFalse(titles.contains(main.getString(R.string.visits)))
        // The rows are tapped in this map's order, and each tap must start exactly the screen
        // paired with its title.
        mapOf(
            R.string.store_points_title to StorePointsActivity::class.java,
            R.string.add_store_point_title to AddStorePointActivity::class.java,
            R.string.tasks to TaskListActivity::class.java,
            R.string.gps_tracking_title to ClientListOnMapActivity::class.java,
            R.string.knowledge_base to SupportActivity::class.java,
        ).forEach { (title, screen) ->
            main.tapMenu(title)
            // The !! fails the test if the tap started no activity.
            val started = awaitStartedActivity()!!
            assertEquals(screen.name, started.component!!.className)
            if (screen == ClientListOnMapActivity::class.java) {
                // The map screen gets today's day digit wrapped in brackets; for example, a
                // todayDigit() of 3 gives the extra "[3]".
                assertEquals("[${todayDigit()}]", started.getStringExtra("dayOfWeek"))
                todaysClientsOnTheMapWithTheirRoute(started)
            }
        }
    }

    private fun todaysClientsOnTheMapWithTheirRoute(intent: Intent) {
        // Building the screen from the intent the drawer started means it receives the same
        // dayOfWeek extra.
        val map = Robolectric.buildActivity(ClientListOnMapActivity::class.java, intent).setup().get()
        // Pins and the route both live in the first nested collection under the map's root; if
        // that collection is absent, the list is empty.
        fun objects() = (map.findViewById<MapView>(R.id.mapView).map.mapObjects.children.firstOrNull() as? MapObjectCollection)
            ?.children.orEmpty()
        // c7 is planned with no coordinates, so it gets no pin
        val today = SEED_CLIENTS.filterValues { it.second.contains(todayDigit().toString()) }.keys - "c7"
        // Pins appear asynchronously, so the test waits until their count matches today's clients.
        assertTrue(awaitMain { objects().size == today.size })
        // Before any route is drawn, every object must be a placemark; any other type fails the
        // cast.
        val pins = objects().map { it as PlacemarkMapObject }
        // Each pin carries its Client as userData, which ties pins to client ids.
        assertEquals(today, pins.map { (it.userData as Client).id }.toSet())

        val pin = pins.first()
        pin.tap(pin.geometry)
        // Tapping a pin fills the detail card with that client's seeded name.
        assertEquals(SEED_CLIENTS.getValue((pin.userData as Client).id).first, map.findViewById<TextView>(R.id.nameTv).text.toString())
        fixAt(41.30, 69.22)
        map.findViewById<View>(R.id.routeBtn).performClick()
        assertTrue(awaitMain { objects().any { it is PolylineMapObject } })
        // single() requires exactly one polyline after one route request.
        val route = objects().filterIsInstance<PolylineMapObject>().single().geometry.points
        // The route has two points, the user's fix first and the tapped pin second.
        assertEquals(listOf(41.30 to 69.22, pin.geometry.latitude to pin.geometry.longitude), route.map { it.latitude to it.longitude })
    }
}
