/*
 * Lets the user pick a client location on a Yandex map and returns it as "lat"/"lon" extras with
 * RESULT_OK. If both incoming extras are non-zero, the map opens on that point at zoom 16.
 * Otherwise it follows device fixes from BaseLocationActivity at zoom 14. The edit button returns
 * the camera's centre, so the user chooses by panning the map. onStart and onStop forward to both
 * MapKit and the map view.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.add

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseLocationActivity
import uz.salesdoctor.sd_audit.databinding.MapLayoutBinding
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show

class ChooseClientLocationActivity : BaseLocationActivity() {


    private var clientPoint: Point? = null
    private var mapObjectCollection: MapObjectCollection? = null
    private var mark1: PlacemarkMapObject? = null
    private var userLocation: Point? = null
    private val binding : MapLayoutBinding by lazy { MapLayoutBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbarTitle.text = getString(R.string.location_on_the_map)
        binding.edit.show()
        // A value of 0.0 counts as missing, so a point with either coordinate exactly zero is not
        // preloaded.
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lon = intent.getDoubleExtra("lon", 0.0)
        if (lat != 0.0 && lon != 0.0){
            clientPoint = Point(lat, lon)
            moveAndZoom(clientPoint, 16f)
        }
        binding.newLocation.show()
        binding.edit.onClick {
            // The returned point is where the camera is aimed, not the device's location fix.
            userLocation = binding.mapView.map.cameraPosition.target
            userLocation?.let {
                setResult(Activity.RESULT_OK, Intent().putExtra("lat", it.latitude).putExtra("lon", it.longitude))
                finish()
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        mapObjectCollection = binding.mapView.map.mapObjects.addCollection()
    }

    private fun moveAndZoom(point: Point?, zoom: Float) {
        // The camera moves only when both coordinates are positive. For example, (41.3, 69.2)
        // moves it, while (-33.9, 18.4) is ignored.
        if (point!=null) if (point.latitude > 0 && point.longitude > 0) binding.mapView.map.move(
                CameraPosition(point,
                    zoom, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 1f),
                null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // This closes the screen without calling setResult, so the caller receives the default
            // cancelled result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLocationChanged(location: Location) {
        userLocation = Point(location.latitude, location.longitude)
        // Each fix recentres the map only while no client point was given, so a preloaded location
        // keeps the camera where it is.
        if (clientPoint == null)
            moveAndZoom(userLocation, 14.0f)
    }

    override fun onStop() {
        // The map view stops before MapKit, and onStart starts them in the reverse order.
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
