/*
 * Shows on a map the clients whose ids arrive in the intent for the chosen visit days. The user
 * can tap a client to see its card, and can draw a walking route to it from the current location.
 * onCreate parses the day and id lists from JSON extras, sets up the user-location layer, then
 * calls initDateWeek, which starts one database query per day. Each query result is merged into
 * clientList, and populateMap then redraws every placemark. onMapObjectTap tracks selectedClient
 * and swaps icons through iconData, and the router callbacks replace the route polyline. Both the
 * route button and the location button need userLocation, which only onLocationChanged fills.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.storepointmap

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.RequestPoint
import com.yandex.mapkit.RequestPointType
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
import io.reactivex.disposables.Disposable
import unnamed.alert
import unnamed.okButton
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseLocationActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ActivityStorePointsMapBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.isNotVisible
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.utils.gone

/**
 * One class serves as the presenter's view, the tap listener for placemarks, the route listener
 * and the user-location listener, so all these callbacks share the fields below.
 */
class StorePointMapActivity : BaseLocationActivity(), StorePointMapContract.View,
    MapObjectTapListener, Session.RouteListener,
    UserLocationObjectListener {

    private val presenter by lazy { StorePointMapPresenter(this) }

    override fun error(errorMessage: String?) {

    }

    private var userLocationLayer: UserLocationLayer? = null
    /**
     * Stays null until the first onLocationChanged; while null, the route and current-location
     * buttons do nothing.
     */
    private var userLocation: Location? = null
    /**
     * Set by a placemark tap; while set, that client's placemark shows the large icon until
     * another tap or the close button resets it.
     */
    private var selectedClient: Client? = null
    private lateinit var mapView: MapView
    private var clientLocation: PlacemarkMapObject? = null
    /**
     * Holds every client placemark and the route polyline; built on the first populateMap and only
     * cleared, not replaced, afterwards.
     */
    private var mapObjectCollection: MapObjectCollection? = null
    /**
     * Keyed by client id so a client's icon can be swapped without searching the collection; each
     * redraw overwrites the entries.
     */
    private val iconData = HashMap<String, PlacemarkMapObject?>()
    /**
     * Merged, id-distinct result of all day queries; null until the first query returns.
     */
    private var clientList: List<Client>? = null
    /**
     * Holds a pedestrian router; its results come back through onMasstransitRoutes.
     */
    private var drivingRouter: PedestrianRouter? = null
    private var drivingRoute: Route? = null
    private var polyLine: PolylineMapObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        drivingRouter = TransportFactory.getInstance().createPedestrianRouter()
        super.onCreate(savedInstanceState)
        // First access to the lazy binding inflates the layout here.
        setContentView(binding.root)
        val extra = intent.getStringExtra("dayOfWeek")
        val extra1 = intent.getStringExtra("clientIdList")
        // The extras hold JSON arrays, e.g. "[1,3]" yields days 1 and 3.
        val itemType = object : TypeToken<List<Int>>() {}.type
        dayOfWeek = Gson().fromJson(extra, itemType)
        clientIdList = Gson().fromJson(extra1, object : TypeToken<List<String>>() {}.type)
        mapView = findViewById(R.id.mapView)
        val mapKit = MapKitFactory.getInstance()
        userLocationLayer = mapKit.createUserLocationLayer(mapView.mapWindow)
        userLocationLayer?.setHeadingEnabled(true)
        userLocationLayer?.isVisible = true
        // Lets onObjectAdded restyle the pin and arrow once the user location appears.
        userLocationLayer?.setObjectListener(this)
        mapView.map.isRotateGesturesEnabled = true
        // Must follow the parsing above, since it iterates dayOfWeek and clientIdList.
        initDateWeek()
        binding.routeBtn.onClick {
            if (selectedClient != null && userLocation != null) {
                val point1 = Point(userLocation!!.latitude, userLocation!!.longitude)
                // A client without coordinates falls back to 0.0 here.
                val point2 = Point(selectedClient!!.lat ?: 0.0, selectedClient!!.lon ?: 0.0)
                // The progress bar shown here is hidden by either router callback.
                binding.proBar.show()
                submitRequest(point1, point2)
            }
        }
        // The view is nullable in the binding, hence the safe call.
        binding.currentLocationFab?.onClick {
            if (userLocation != null) {
                moveAndZoom(Point(userLocation!!.latitude, userLocation!!.longitude), 12f)
            }
        }
        binding.backView.setOnClickListener {
            onBackPressed()
        }
        binding.goToClientButton.setOnClickListener {
            // Reads selectedClient with !!, so this relies on a placemark tap having set it first.
            ClientDetailActivity.startDetailActivity(
                    this@StorePointMapActivity,
                    selectedClient!!.id
            )
        }
        // Hides the card and returns the selected placemark to its small icon; selectedClient
        // itself is kept.
        binding.closeButton.setOnClickListener {
            binding.infoLayout.gone()
            selectedClient?.let {
                val placemark = iconData[it.id]
                placemark?.setIcon(ImageProvider.fromResource(this, getIcon(it.status)))
            }
        }
    }

    /**
     * Called after every day query, so with three days the map is rebuilt three times, each time
     * with the clients merged so far. Clearing the collection also removes any route polyline
     * drawn in it.
     */
    private fun populateMap() {
        if (mapObjectCollection == null) {
            mapObjectCollection = mapView.map.mapObjects.addCollection()
        } else {
            mapObjectCollection?.clear()
        }
        var lat = 0.0
        var lon = 0.0
        val points = ArrayList<Point>()
        clientList?.forEach { client ->
            if (client.lat != null && client.lat != 0.0 && client.lon != null && client.lon != 0.0) {
                addClientLocation(
                        Point(client.lat ?: 0.0, client.lon ?: 0.0), client
                )
                points.add(
                        Point(
                                client.lat ?: 0.0, client.lon ?: 0.0
                        )
                )
                // Example: clients at (41.0, 69.0) and (41.2, 69.4) sum to (82.2, 138.4), so the
                // camera centers on (41.1, 69.2).
                lat += client.lat ?: 0.0
                lon += client.lon ?: 0.0
            }
        }
        // Center the camera on the average position of all clients
        if (points.size != 0) {
            moveAndZoom(Point(lat / points.size, lon / points.size), 12f)
        } else {
            // With no placed client, falls back to the user's position if one is known.
            if (userLocation != null) {
                moveAndZoom(Point(userLocation!!.latitude, userLocation!!.longitude), 12f)
            }
        }
    }

    private fun addClientLocation(
            point: Point,
            client: Client
    ) {
        // The placemark carries the Client as userData, which onMapObjectTap reads back; the
        // iconData entry lets later code restore its icon by id.
        val placemark =
                mapObjectCollection?.addPlacemark(point)
        placemark?.setIcon(
                ImageProvider.fromResource(this, getIcon(client.status))
        )
        placemark?.addTapListener(this)
        placemark?.userData = client
        placemark?.isDraggable = false
        iconData[client.id] = placemark
    }

    /**
     * SYNCED and READY share the order icon, REJECTED has its own, and every other status shows
     * the not-visited icon.
     */
    private fun getIcon(status: StatusEnum): Int {
        return when (status) {
            StatusEnum.SYNCED -> R.drawable.map_client_has_order
            StatusEnum.REJECTED -> R.drawable.map_client_has_reject
            StatusEnum.READY -> R.drawable.map_client_has_order
            else -> R.drawable.map_client_not_visited
        }
    }

    /**
     * Same mapping as getIcon, with the large drawables used for the selected client.
     */
    private fun getIconBig(status: StatusEnum): Int {
        return when (status) {
            StatusEnum.SYNCED -> R.drawable.map_client_has_order_big
            StatusEnum.REJECTED -> R.drawable.map_client_has_reject_big
            StatusEnum.READY -> R.drawable.map_client_has_order_big
            else -> R.drawable.map_client_not_visited_big
        }
    }

    private fun moveAndZoom(point: Point?, zoom: Float) {
        // The camera moves only when both coordinates are strictly positive, so a null point or
        // one with latitude or longitude at or below zero leaves it where it is. The move uses a
        // one-second smooth animation with azimuth and tilt 0.
        if (point != null && point.latitude > 0 && point.longitude > 0)
            mapView.map.move(
                    CameraPosition(point, zoom, 0F, 0F),
                    Animation(Animation.Type.SMOOTH, 1f),
                    null
            )
    }

    override fun onStop() {
        // MapKit and the view stop before super, the reverse of onStart, which starts them after
        // super.
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
    }

    /**
     * Only stores the fix; the camera does not follow it.
     */
    override fun onLocationChanged(location: Location) {
        userLocation = location
    }

    /**
     * Restores the previous selection's small icon first, then enlarges the tapped one and fills
     * the card. If userData is not a Client, only the reset happens and selectedClient is
     * unchanged.
     */
    override fun onMapObjectTap(p0: MapObject, p1: Point): Boolean {
        val client = p0.userData as? Client
        selectedClient?.let {
            val placemark = iconData[it.id]
            placemark?.setIcon(
                    ImageProvider.fromResource(this, getIcon(it.status))
            )
        }
        binding.apply {
            if (client != null) {
                nameTv.text = client.name
                nameFirmTv.text = client.firm_name
                // A null landmark shows the no-landmark string instead.
                orientation.text = client.orient ?: getString(R.string.no_landmark)
                val placemark = iconData[client.id]
                placemark?.setIcon(
                        ImageProvider.fromResource(this@StorePointMapActivity, getIconBig(client.status))
                )
                selectedClient = client
                if (infoLayout.isNotVisible()) {
                    infoLayout.show()
                }
                // Reassigned on every tap, but it reads selectedClient at click time, so it opens
                // the latest selection.
                infoViewLayout.setOnClickListener {
                    ClientDetailActivity.startDetailActivity(
                            this@StorePointMapActivity,
                            selectedClient!!.id
                    )
                }
            }
        }
        // Returning false reports the tap as not consumed.
        return false
    }

    private fun submitRequest(point1: Point, point2: Point) {
        val drivingOptions = TimeOptions()
        val points = ArrayList<RequestPoint>()

        // Start point first, destination second, with default TimeOptions; the result arrives
        // later in onMasstransitRoutes or onMasstransitRoutesError.
        points.add(RequestPoint(point1, RequestPointType.WAYPOINT, null))
        points.add(RequestPoint(point2, RequestPointType.WAYPOINT, null))
        drivingRouter?.requestRoutes(points, drivingOptions, this)
    }

    override fun onObjectAdded(p0: UserLocationView) {
        // Pin and arrow use the same drawable.
        p0.pin.setIcon(ImageProvider.fromResource(this, R.drawable.map_user_location_arrow))
        p0.arrow.setIcon(ImageProvider.fromResource(this, R.drawable.map_user_location_arrow))
        p0.accuracyCircle.fillColor = Color.GRAY
    }

    override fun onObjectRemoved(p0: UserLocationView) {
    }

    override fun onObjectUpdated(p0: UserLocationView, p1: ObjectEvent) {
    }

    override fun errorMassage(errorMessage: String) {
        alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)
            okButton { }
            show()
        }
    }

    override fun successfullySynced() {
        toastSH(this, getString(R.string.successfully_refreshed))
    }

    override fun errorSyncing(errorMessage: String?) {
        toastSH(this, errorMessage ?: getString(R.string.error_happening))
    }

    /**
     * Logs out through the presenter, opens login in a new task, then closes every activity of
     * this affinity so back cannot return here.
     */
    override fun authError(context: Context) {
        presenter.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    override fun openTimeZoneActivity() {
        // CLEAR_TOP drops activities above the time-zone screen if it is already in the stack;
        // this screen then finishes.
        val intent = Intent(this, TimeZoneChangeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onMasstransitRoutes(routes: MutableList<Route>) {
        // The old line is removed first, so at most one route is drawn; only the first returned
        // route is used. An empty result removes the old line and adds nothing.
        polyLine?.let {
            mapObjectCollection?.remove(it)
        }
        if (routes.isNotEmpty()) {
            drivingRoute = routes[0]
            polyLine = mapObjectCollection?.addPolyline(drivingRoute?.geometry ?: Polyline())
        }
        binding.proBar.hide()
    }

    /**
     * Leaves any drawn route in place and just reports the failure.
     */
    override fun onMasstransitRoutesError(error: Error) {
        binding.proBar.hide()
        toastSH(this, getString(R.string.there_was_an_error_routing))
    }

    private val dbServiceImpl = DbServiceImpl()
    /**
     * Both lists are replaced with the intent values in onCreate.
     */
    var dayOfWeek: List<Int> = ArrayList()
    var clientIdList: List<String> = ArrayList()

    private fun initDateWeek() {
        // Each entry starts its own query. Each result is added to clientList, a client of several
        // days once, and the map is redrawn.
        dayOfWeek.forEach {
            val disposable: Disposable
            // Day 0 loads clients of all visit days
            if (it == 0) {
                // The same filter-and-merge runs for both branches; only the query differs.
                disposable = dbServiceImpl.clientListAllDay
                        .subscribe(
                                { dayList ->
                                    val list = ArrayList<Client>()
                                    // Keeps only clients whose id appears in clientIdList, in
                                    // dayList order.
                                    dayList.forEach { client ->
                                        clientIdList.forEach { clientId ->
                                            if (client.id == clientId) {
                                                list.add(client)
                                            }
                                        }
                                    }
                                    // distinctBy keeps the first occurrence, so a client already
                                    // loaded for an earlier day keeps its earlier object. The
                                    // order of clientList follows the order in which results
                                    // arrive.
                                    this.clientList = ((this.clientList ?: emptyList()) + list).distinctBy { it.id }
                                    populateMap()
                                },
                                { throwable ->
                                    toastSH(this, throwable.localizedMessage)
                                }
                        )
            } else {
                disposable = dbServiceImpl
                        .getClientListByVisitDay("%$it%")
                        .subscribe(
                                { dayList ->
                                    val list = ArrayList<Client>()
                                    // If an id appears twice in clientIdList, the client is added
                                    // twice here, and distinctBy below drops the duplicate.
                                    dayList.forEach { client ->
                                        clientIdList.forEach { clientId ->
                                            if (client.id == clientId) {
                                                list.add(client)
                                            }
                                        }
                                    }
                                    this.clientList = ((this.clientList ?: emptyList()) + list).distinctBy { it.id }
                                    populateMap()
                                },
                                { throwable ->
                                    toastSH(this, throwable.localizedMessage)
                                }
                        )
            }
            // Each day's subscription is handed to manageDisposable, one per entry of dayOfWeek.
            manageDisposable(disposable)
        }
    }

    /**
     * Lazy, so inflation waits until onCreate, when layoutInflater is usable, rather than
     * happening at construction.
     */
    private val binding by lazy {
        ActivityStorePointsMapBinding.inflate(layoutInflater)
    }

}
