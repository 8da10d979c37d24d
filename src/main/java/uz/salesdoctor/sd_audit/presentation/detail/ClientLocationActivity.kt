/*
 * Shows one client's stored position on a Yandex map and, once a location fix arrives, the user's
 * own position beside it. onCreate loads the client by the "clientId" extra. On success,
 * populateMap creates the placemark collection, drops the client marker and centres on it.
 * onLocationChanged later adds the user marker into that same collection. The camera goes through
 * moveAndZoom, which ignores non-positive coordinates. onStart and onStop forward lifecycle calls
 * to MapKit.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.network.NetworkError
import com.yandex.runtime.network.RemoteError
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseLocationActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.MapLayoutBinding

class ClientLocationActivity : BaseLocationActivity() {

    private val binding: MapLayoutBinding by lazy { MapLayoutBinding.inflate(layoutInflater) }

    /**
     * Holds the placemarks this screen adds; created in populateMap, so it stays null until the
     * client has loaded.
     */
    private var mapObjectCollection: MapObjectCollection? = null

    private val dbServiceImpl = DbServiceImpl()

    private var clientId: String? = null
    private lateinit var client: Client

    /**
     * Set from the first location fix only, because onLocationChanged ignores every later fix once
     * this is non-null.
     */
    private var userLocation: Point? = null
    private var clientLocation: PlacemarkMapObject? = null

    private var mark1: PlacemarkMapObject? = null
    private var polylineMapObject: PolylineMapObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        clientId = intent?.getStringExtra("clientId")

        val clientById = dbServiceImpl.getClientById(clientId ?: "")
        // The client loads asynchronously. The map and title are filled only on success; a failure
        // just toasts its message.
        val disposable = clientById
            .subscribe(
                { newClient ->
                    client = newClient
                    populateMap()
                    // Shows firm_name when the client has no name.
                    binding.toolbarTitle.text = client.name ?: client.firm_name
                },
                { t ->
                    toastSH(t.localizedMessage)
                }
            )
        manageDisposable(disposable)

        // Recentres on the user at zoom 17, closer than the 14 used elsewhere. Does nothing until
        // a fix has arrived.
        binding.currentLocationFab.setOnClickListener {
            if (userLocation != null) {
                moveAndZoom(
                    Point(
                        userLocation!!.latitude,
                        userLocation!!.longitude
                    ), 17.0f
                )
            }
        }
    }

    private fun populateMap() {
        mapObjectCollection = binding.mapView.map.mapObjects.addCollection()
        // Fallback coordinates when the client has no stored location
        addClientLocation(Point(client.lat ?: 41.311659, client.lon ?: 69.279358))
        // clientLocation is normally set by the call above; userLocation is used only if the
        // placemark could not be created.
        val point = clientLocation?.geometry ?: userLocation
        moveAndZoom(point, 14.0f)
    }

    /**
     * Adds a non-draggable client marker to mapObjectCollection, replaces the stored
     * clientLocation reference, and returns the same point.
     */
    private fun addClientLocation(destination: Point): Point {
        clientLocation = mapObjectCollection?.addPlacemark(destination)
        clientLocation?.setIcon(ImageProvider.fromResource(this, R.drawable.map_client_has_reject))
        clientLocation?.isDraggable = false
        return destination
    }

    private fun moveAndZoom(point: Point?, zoom: Float) {
        // Rejects null and any point with latitude or longitude at or below zero. For example,
        // (0.0, 69.2) leaves the camera where it is.
        if (point == null || point.latitude <= 0 || point.longitude <= 0) {
            return
        }
        // Smooth one-second animation, with azimuth and tilt at zero.
        binding.mapView.map.move(
            CameraPosition(
                point,
                zoom, 0f, 0f
            ),
            Animation(Animation.Type.SMOOTH, 1f),
            null
        )
    }

    private fun removeRouteLine() {
        if (polylineMapObject != null && mapObjectCollection != null) {
            mapObjectCollection!!.remove(polylineMapObject!!)
            polylineMapObject = null
        }
    }

    /**
     * Shows a short toast with the error_loading text; every branch picks that same string.
     */
    fun onDrivingRoutesError(error: com.yandex.runtime.Error) {
        var errorMessage = getString(R.string.error_loading)
        if (error is RemoteError) {
            errorMessage = getString(R.string.error_loading)
        } else if (error is NetworkError) {
            errorMessage = getString(R.string.error_loading)
        }
        val toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow acts as Back, and the call still falls through to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLocationChanged(location: Location) {
        // Only the first fix is handled. Safe calls mean no user marker is drawn if populateMap
        // has not yet created the collection.
        if (userLocation == null) {
            userLocation = Point(location.latitude, location.longitude)
            mark1 = mapObjectCollection?.addPlacemark(userLocation!!)
            mark1?.setIcon(
                ImageProvider.fromResource(
                    this,
                    R.drawable.map_user_location_arrow
                )
            )
            mark1?.isDraggable = false
            // Prefers the client marker when its latitude is positive, else centres on the user. A
            // client at latitude 0.0 sends the camera to the user's fix.
            val point: Point? = if (
                clientLocation != null &&
                with(clientLocation!!) { (geometry?.latitude ?: 0.0) > 0.0 }
            ) {
                clientLocation?.geometry
            } else {
                userLocation
            }
            moveAndZoom(point, 14.0f)
        }
    }

    override fun onStop() {
        // The map view is stopped before the MapKit factory, the reverse of onStart, which starts
        // the factory first and then the view.
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

}
