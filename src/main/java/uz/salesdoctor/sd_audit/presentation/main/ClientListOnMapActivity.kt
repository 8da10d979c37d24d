/*
 * Shows clients from the local database as placemarks on a Yandex map, lets the user pick one to
 * see its details, and builds a pedestrian route from the device's location to the picked client.
 * onCreate reads a JSON list of day numbers from the intent and, for each day, subscribes to a
 * database query whose result replaces clientList and redraws every placemark through populateMap.
 * Tapping a placemark enlarges its icon, fills the info card and records selectedClient. The route
 * button then sends both points to the pedestrian router, whose callbacks draw the route line and
 * hide the progress bar. userLocation is set only in onLocationChanged, so routing and recentering
 * do nothing until a location has arrived.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.RequestPoint
import com.yandex.mapkit.RequestPointType
import com.yandex.mapkit.directions.DirectionsFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.transport.TransportFactory
import com.yandex.mapkit.transport.masstransit.PedestrianRouter
import com.yandex.mapkit.transport.masstransit.Route
import com.yandex.mapkit.transport.masstransit.Session
import com.yandex.mapkit.transport.masstransit.TimeOptions
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.Error
import com.yandex.runtime.image.ImageProvider

import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseLocationActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ClientListMapBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.isNotVisible
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.store_point.StorePointsActivity
import uz.salesdoctor.sd_audit.utils.gone

/**
 * Acts as the listener for placemark taps, route results, day selection and the user-location
 * layer, so every placemark and route request calls back into this activity.
 */
class ClientListOnMapActivity : BaseLocationActivity(),
    MapObjectTapListener,
    Session.RouteListener, StorePointsActivity.ItemHandler, UserLocationObjectListener {

    private lateinit var mapView: MapView
    private var mapObjectCollection: MapObjectCollection? = null
    private var drivingRoute: Route? = null
    /**
     * Despite its name this is a pedestrian router; it is created once in onCreate and used by
     * submitRequest.
     */
    private var drivingRouter: PedestrianRouter? = null
    /**
     * The one route line on the map. It is removed before a new one is drawn and dropped when
     * populateMap clears the collection.
     */
    private var polyLine: PolylineMapObject? = null
    private var routeSession: Session? = null
    private var userLocationLayer: UserLocationLayer? = null
    private var userLocation: Location? = null
    private var clientList: List<Client>? = null
    private var selectedClient: Client? = null
    private val dbServiceImpl = DbServiceImpl()
    /**
     * Maps a client id to its placemark so a client's icon can be swapped between small and big.
     * populateMap rebuilds it, and a duplicate id keeps only the last placemark.
     */
    private val iconMap: MutableMap<String, PlacemarkMapObject?> = HashMap()
    /**
     * Day numbers from the intent: 0 loads all clients, and any other value filters by visit day.
     */
    var dayOfWeek : MutableList<Int> = mutableListOf()

    val binding: ClientListMapBinding by lazy {
        ClientListMapBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the router below is created.
        DirectionsFactory.initialize(this@ClientListOnMapActivity)
        super.onCreate(savedInstanceState)
        drivingRouter = TransportFactory.getInstance().createPedestrianRouter()
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        mapView = findViewById(R.id.mapView)
        val routeBtn: TextView? = findViewById(R.id.routeBtn)
        val currentLocationFab: FloatingActionButton? = findViewById(R.id.currentLocationFab)
        val cvBack = findViewById<CardView>(R.id.cv_back)

        userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(
            mapView.mapWindow
        )
        userLocationLayer?.isHeadingEnabled = true
        userLocationLayer?.isVisible = true
        userLocationLayer?.setObjectListener(this)
        mapView.map.isRotateGesturesEnabled = true

        // Expected to hold a JSON array of ints, such as "[0]" or "[1,3]".
        val value = intent.getStringExtra("dayOfWeek")
        dayOfWeek = Gson().fromJson<MutableList<Int>>(
            value,
            object : TypeToken<List<Int>>() {}.type
        )

        initDateWeek()

        // Routing needs both a known user location and a tapped client. A client without
        // coordinates would become 0.0 here, but populateMap never places such clients.
        routeBtn?.onClick {
            val start = userLocation?.let { Point(it.latitude, it.longitude) }
            val end = selectedClient?.let {
                Point(
                    it.lat ?: 0.0,
                    it.lon ?: 0.0
                )
            }
            if (start != null && end != null) {
                // Shown here and hidden again in both router callbacks.
                binding.proBar.show()
                submitRequest(start, end)
            }
        }

        currentLocationFab?.onClick {
            // moveAndZoom ignores points whose latitude or longitude is not positive.
            userLocation?.let { moveAndZoom(Point(it.latitude, it.longitude), 12f) }
        }

        cvBack.setOnClickListener {
            onBackPressed()
        }

        binding.goToClientButton.setOnClickListener {
            // This button sits in infoLayout, which is only shown after onMapObjectTap has set
            // selectedClient.
            ClientDetailActivity.startDetailActivity(this, selectedClient!!.id)
        }
        binding.closeButton.setOnClickListener {
            binding.infoLayout.gone()
            // Only the icon shrinks back. selectedClient stays set, so the route button still
            // targets this client after the card closes.
            selectedClient?.let { prev ->
                iconMap[prev.id]?.setIcon(ImageProvider.fromResource(
                    this,
                    getIcon(prev.status)
                ))
            }
        }
    }

    private fun initDateWeek() {
        // Each day starts its own subscription, and each emission overwrites clientList and
        // redraws the map. With several days, the map shows the list from whichever query emitted
        // most recently.
        dayOfWeek.forEach {
            if (it==0) {
                manageDisposable(dbServiceImpl.clientListAllDay
                    .subscribe({
                        it?.let { clients ->
                            clientList = clients
                            populateMap()
                        }
                    }) { t ->
                        this@ClientListOnMapActivity.toastSH(t.localizedMessage)
                    })
            } else {
                // A LIKE pattern: day 3 as "%3%" finds the clients whose nex_visit days ("1/3") hold it.
                manageDisposable(dbServiceImpl.getClientListByVisitDay(
                    "%" + it + "%"
                ).subscribe({
                    it?.let { clients ->
                        clientList = clients
                        populateMap()
                    }
                }) { t ->
                    this@ClientListOnMapActivity.toastSH(t.localizedMessage)
                })
            }
        }
    }

    private fun populateMap() {
        // The collection is created on the first call. Later calls clear its placemarks and route
        // line, so polyLine and iconMap are reset because their objects no longer exist.
        if (mapObjectCollection == null) mapObjectCollection = mapView.map.mapObjects.addCollection()
        else {
            mapObjectCollection!!.clear()
            polyLine = null
            iconMap.clear()
        }
        clientList?.forEach {
            // Skips clients whose latitude or longitude is null or exactly 0.0. For example, lat
            // 41.3 with lon 0.0 gets no placemark.
            if (it.lat != null && it.lat != 0.0 && it.lon != null && it.lon != 0.0) addClientLocation(
                Point(
                    it.lat!!, it.lon!!
                ), it
            )
        }
    }

    /**
     * Stores the client as userData so onMapObjectTap can read it back from the tapped placemark.
     */
    private fun addClientLocation(destination: Point, client: Client) {
        val placemark = mapObjectCollection?.addPlacemark(destination)
        placemark?.setIcon(
            ImageProvider.fromResource(
                this,
                getIcon(client.status)
            )
        )
        placemark?.addTapListener(this)
        placemark?.userData = client

        placemark?.isDraggable = false
        iconMap[client.id] = placemark
    }

    /**
     * READY and SYNCED share the order icon, while null and all other statuses get the not-visited
     * icon. getIconBig repeats this mapping with the big drawables, so the two must change
     * together.
     */
    private fun getIcon(status: StatusEnum?): Int {
        return when (status) {
            StatusEnum.REJECTED -> R.drawable.map_client_has_reject
            StatusEnum.SYNCED -> R.drawable.map_client_has_order
            StatusEnum.READY -> R.drawable.map_client_has_order
            else -> R.drawable.map_client_not_visited
        }
    }

    private fun getIconBig(status: StatusEnum?): Int {
        return when (status) {
            StatusEnum.REJECTED -> R.drawable.map_client_has_reject_big
            StatusEnum.SYNCED -> R.drawable.map_client_has_order_big
            StatusEnum.READY -> R.drawable.map_client_has_order_big
            else -> R.drawable.map_client_not_visited_big
        }
    }

    private fun moveAndZoom(point: Point?, zoom: Float) {
        // Both coordinates must be above zero. For example, a point at latitude -33.9 is not moved
        // to.
        if (point != null && point.latitude > 0 && point.longitude > 0) {
            mapView.map.move(
                CameraPosition(point, zoom, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 1f), null
            )
        }
    }

    /**
     * MapKit and the view are stopped before super.onStop and started after super.onStart in
     * onStart.
     */
    override fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
    }

    override fun onLocationChanged(location: Location) {
        userLocation = location
    }

    /**
     * The previous selection is shrunk first and the new one enlarged after. Tapping the same
     * placemark twice therefore shrinks it and then enlarges it again. A tap on an object without
     * Client userData only shrinks the previous icon and keeps selectedClient.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        val userData = mapObject.userData
        val client = if (userData is Client) userData else null
        selectedClient?.let { prev ->
            iconMap[prev.id]?.setIcon(ImageProvider.fromResource(
                this,
                getIcon(prev.status)
            ))
        }
        client?.let {
            binding.nameTv.text = client.name
            binding.nameFirmTv.text = client.firm_name
            // A client without an orient value shows the no-landmark string.
            binding.orientation.text = client.orient ?: getString(R.string.no_landmark)
            iconMap[client.id]?.setIcon(ImageProvider.fromResource(
                this,
                getIconBig(client.status)
            ))
            selectedClient = client
            if (binding.infoLayout.isNotVisible()) binding.infoLayout.show()
        }
        // Returns false, so the tap is not reported as handled.
        return false
    }

    /**
     * Requests a walk from start to end as two waypoints with default TimeOptions. The result
     * arrives in onMasstransitRoutes or onMasstransitRoutesError on this activity.
     */
    private fun submitRequest(start: Point, end: Point) {
        val pedestrianOptions = TimeOptions()
        val requestPoints: MutableList<RequestPoint> = ArrayList()
        requestPoints.add(RequestPoint(start, RequestPointType.WAYPOINT, null))
        requestPoints.add(RequestPoint(end, RequestPointType.WAYPOINT, null))
        routeSession = drivingRouter?.requestRoutes(requestPoints, pedestrianOptions, this)
    }

    /**
     * Called through StorePointsActivity.ItemHandler and does the same loading as initDateWeek for
     * the given days. It does not update the dayOfWeek field.
     */
    override fun changeLocation(positionList: List<Int>) {
        positionList.forEach {
            if (it==0) {
                manageDisposable(dbServiceImpl.clientListAllDay
                    .subscribe({
                        it?.let { clients ->
                            clientList = clients
                            populateMap()
                        }
                    }) { t ->
                        this@ClientListOnMapActivity.toastSH(t.localizedMessage)
                    })
            } else {
                manageDisposable(dbServiceImpl.getClientListByVisitDay(
                    "%" + it + "%"
                ).subscribe({
                    it?.let { clients ->
                        clientList = clients
                        populateMap()
                    }
                }) { t ->
                    this@ClientListOnMapActivity.toastSH(t.localizedMessage)
                })
            }
        }

    }

    override fun onObjectAdded(userLocationView: UserLocationView) {

        // The pin and the heading arrow use the same drawable, so the marker looks alike with or
        // without heading.
        userLocationView.pin.setIcon(
            ImageProvider.fromResource(
                this,
                R.drawable.map_user_location_arrow
            )
        )
        userLocationView.arrow.setIcon(
            ImageProvider.fromResource(
                this,
                R.drawable.map_user_location_arrow
            )
        )

        userLocationView.accuracyCircle.setFillColor(Color.GRAY)
    }

    override fun onObjectRemoved(userLocationView: UserLocationView) {
    }

    override fun onObjectUpdated(userLocationView: UserLocationView, objectEvent: ObjectEvent) {
    }

    override fun onMasstransitRoutes(sections: MutableList<Route>) {
        // The old line is removed even when no routes return, so an empty result leaves the map
        // without a route.
        polyLine?.let { mapObjectCollection?.remove(it) }
        if (sections.size > 0) {
            // Only the first returned route is kept and drawn. A route without geometry draws an
            // empty polyline.
            drivingRoute = sections[0]

            polyLine = mapObjectCollection?.addPolyline(
                sections[0].geometry
                    ?: Polyline()
            )
        }
        binding.proBar.hide()
    }

    override fun onMasstransitRoutesError(error: Error) {
        // On failure any earlier route line stays on the map, and the user only sees a toast.
        binding.proBar.hide()
        toastSH(
            getString(R.string.there_was_an_error_routing)
        )
    }
}
