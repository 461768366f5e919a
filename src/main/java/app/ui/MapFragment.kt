/*
 * Shows a Google map of markers from MapViewModel, plus a list of those markers sorted by status.
 * onViewCreated runs setupMap, which requests the map asynchronously, wires the back button,
 * builds the location client and may start a marker download. onMapReady runs setupLocation, which
 * either asks for fine-location permission or centres the camera on the last known location. It
 * then observes markers: each non-empty list redraws the pins and, once building info arrives,
 * fills the list adapter. The promptAllowed flag limits downloads to one per 90 seconds, and the
 * loading state toggles the host MainActivity's progress indicator.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.MarkerAdapter
import app.di.ConnectivityChecker
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.MapViewModel

import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Marker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker as MapMarker

import org.koin.androidx.viewmodel.ext.android.viewModel

class MapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private lateinit var listener: NavigationListener
    private val mapViewModel: MapViewModel by viewModel()
    private lateinit var map: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var lastLocation: Location? = null

    /**
     * This is created lazily because requireActivity() only works once the fragment is attached.
     * Here it is used only for isOperationModeOnline.
     */
    private val permissionHelper by lazy { PreferencesStore(requireActivity()) }
    private var adapter: MarkerAdapter? = null
    /**
     * Holds the last non-empty marker list that showMarkers received.
     */
    private var markers: List<Marker> = mutableListOf()
    /**
     * Cleared by scheduleReprompt and set back to true 90 seconds later. While it is false, both
     * download paths return early.
     */
    private var promptAllowed = true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same host check as in DrumPickerFragment; notifyMarkerSelected relies on this listener.
        listener = context as? NavigationListener
            ?: throw ClassCastException(context.toString())
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setupMap()

        observeEnabled()

    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.uiSettings.setZoomControlsEnabled(true)

        // Returning false from onMarkerClick keeps the map's default tap behaviour, which opens
        // the info window and centres on the pin.
        map.setOnMarkerClickListener(this)

        // setupLocation runs only after map is assigned. The marker observer it registers can
        // therefore call map.clear and addMarker without touching an uninitialised field.
        setupLocation()

    }
    override fun onMarkerClick(marker: MapMarker): Boolean {
        return false
    }


    private fun setupMap() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady arrives later, so the rest of setupMap must not use map.
        mapFragment.getMapAsync(this)

        // Back button
        val backButton = requireView().findViewById<ImageView>(ViewIds.backButton)
        backButton.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }

        // Initialize location client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Recycler setup
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.markerList)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Download markers only in online mode and once the reprompt delay has passed
        if (!permissionHelper.isOperationModeOnline() || !promptAllowed) return

        val isOnline = ConnectivityChecker.isOnline(requireActivity())
        if (!isOnline) return

        mapViewModel.downloadMarkers()
        // Starting a download immediately closes the 90-second window, so a quick empty marker
        // list cannot trigger a second download.
        scheduleReprompt()
    }


    private fun setupLocation() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1. Without the permission, the my-location layer and camera move are
            // skipped, but markers are still observed below.
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1
            )

        } else {
            map.setMyLocationEnabled(true)
            // The last location can be null; moveToLocation ignores it, and the camera stays where
            // it was.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                moveToLocation(location)
            }

        }

        mapViewModel.getMarkers().observe(viewLifecycleOwner) { markers ->
            showMarkers(markers)
        }
    }


    private fun moveToLocation(location: Location?) {
        location?.let {
            lastLocation = it
            val hyderabad = LatLng(it.latitude, it.longitude)
            // Moves the camera without changing zoom, unlike moveCameraToMarker.
            map.moveCamera(CameraUpdateFactory.newLatLng(hyderabad)) }
    }


    private fun showMarkers(list: List<Marker>?) {

        list?.let { markerList ->

            if (markerList.isEmpty()) {
                // An empty list re-downloads only through the same throttle, and here the
                // operation mode is not checked. For example, a first empty emission downloads;
                // further empty emissions within 90 seconds do nothing.
                if (!promptAllowed) return@let

                val isOnline = ConnectivityChecker.isOnline(requireActivity())
                if (!isOnline) return@let

                mapViewModel.downloadMarkers()
                scheduleReprompt()

            } else {
                markers = markerList

                // The new list replaces the pins of the previous one instead of stacking on them.
                map.clear()
                markerList.forEach { marker ->
                    addMarker(
                        LatLng(marker.lat, marker.lon),
                        marker.name
                    )
                }

                // Observe building info after markers are added
                mapViewModel.getBuildingInfo().observe(viewLifecycleOwner) { buildingInfoList ->
                    showInfoList(markerList, buildingInfoList)
                }
            }
        }
    }

    private fun addMarker(location: LatLng, title: String) {
        val marker = MarkerOptions()
            .position(location)
            .title(title)
        map.addMarker(marker)
    }

    private fun showInfoList(markerList: List<Marker>, buildingInfoList: List<*>?) {

        // Only whether the info list is null or empty is checked; its items are never read. A null
        // or empty list leaves the current adapter in place.
        buildingInfoList?.let { infoList ->

            if (infoList.isEmpty()) {
                return
            }

            // Sorting is case-insensitive and returns a new list, so markers is unchanged. For
            // example, statuses "open" and "Closed" sort as "Closed", then "open".
            val updatedMarkers = markerList.sortedWith { a, b ->
                String.CASE_INSENSITIVE_ORDER.compare(a.status, b.status)
            }

            adapter = MarkerAdapter(
                markers = updatedMarkers,
                onClick = { marker -> moveCameraToMarker(marker) },
                onInfoClick = { marker -> notifyMarkerSelected(marker) }
            )

            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.markerList)
            recyclerView.adapter = adapter
        }
    }
    private fun observeEnabled() {
        // True hides the keyboard and shows the host's progress indicator, false hides it, and
        // null is ignored. The cast assumes the host is MainActivity.
        mapViewModel.getLoading().observe(viewLifecycleOwner) { isEnabled ->
            isEnabled?.let {
                if (isEnabled) {
                    // Hide keyboard if visible
                    KeyboardHelper.hideKeyboard(this)
                    (activity as MainActivity).showProgress()
                } else {
                    (activity as MainActivity).hideProgress()
                }
            }
        }
    }

    override fun onDestroyView() {
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    private fun moveCameraToMarker(marker: Marker) {
        val location = LatLng(marker.lat, marker.lon)
        // Unlike moveToLocation, this also sets zoom level 10.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 10f))
    }
    // Notify parent screen that marker selected
    private fun notifyMarkerSelected(marker: Marker) {
        listener.onMarkerSelected(marker)
    }

    private fun scheduleReprompt() {
        promptAllowed = false
        // The callback runs on the main looper, the same thread that reads promptAllowed. The
        // 90_000 ms delay is the 90-second window.
        Handler(Looper.getMainLooper()).postDelayed({
            promptAllowed = true
        }, 90_000)
    }

    companion object
}
