/*
 * Shows parking areas as markers on a Google map around the driver, with a toggle between the map
 * and a child occupation panel. On resume the fine-location permission is checked; if granted, the
 * selected container is shown, setMap requests the map, and mapReady starts LocationProvider
 * updates. Each location update centres the camera and loads areas, and once location is available
 * every camera-idle event clears the map and reloads areas around the new centre. Results arrive
 * through the areas NetworkAction into areasResult, which tags each marker with its Area so a tap
 * can store the selection and navigate to the detail screen. Requests are cancelled on pause, stop
 * and view destruction, and location updates stop on pause.
 */
package com.dalsavik.driver.ui.map

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.databinding.FragmentAreasMapTabBinding
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.manager.AreaManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.base.BaseFragmentBlue
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.common.LocationProvider
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.ui.section.occupation.OccupationFragment
import com.dalsavik.driver.utils.UtilsForMarker
import kotlin.random.Random

/**
 * Acts as the NetworkAction callback (onStarted, onFinished, onFailure), the ticket listener, the
 * map's marker and camera-idle listener, and the LocationProvider event sink.
 */
class MapTabFragment : BaseFragmentBlue(), ActionCallback.CustomLifecycle, OnTicketCreatedListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, LocationProvider.NotifyLocationEvent {

    companion object {
        /**
         * Drawn once, in 0..99, when the companion is first loaded; onRequestPermissionsResult
         * compares against this same value, so the request and its result agree.
         */
        private val LOCATION_PERMISSION_REQUEST_CODE = Random.nextInt(100)
        private const val DEFAULT_ZOOM = 17
        /**
         * Request code passed when the location settings screen is opened from a snackbar.
         */
        private const val REQUEST_ENABLE_LOCATION = 1015
        const val MODE_OCCUPATION = 1
        const val MODE_CHECK = 2
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_MODE = "mode"
    }

    /**
     * Only read in this class: with MODE_CHECK, markers get status icons and camera-idle loads
     * pass isAvailable = true.
     */
    private var mode = MODE_CHECK
    private lateinit var binding: FragmentAreasMapTabBinding
    /**
     * Null until mapReady runs; onCameraIdle, locationAvailable and areasResult dereference it
     * with !!, so they rely on mapReady having run first.
     */
    private var map: GoogleMap? = null
    /**
     * Created with this fragment as listener, so location events come back to the
     * locationAvailable, locationDisabled, locationTimeout and locationUpdate overrides.
     */
    private var locationProvider: LocationProvider? = null
    private var credentials: CredentialsManager? = null
    private lateinit var navController: NavController

    /**
     * A successful response is handed to areasResult; reset on view creation and resume, cancelled
     * on pause, stop and view destruction.
     */
    private val areas = NetworkAction<List<Area>>(this) { areasResult(it) }
    /**
     * Kept in a field so a location snackbar left over from an earlier view is dismissed when the
     * view is recreated.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationProvider = LocationProvider(requireContext(), this)
        credentials = CredentialsApi(requireContext())
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentAreasMapTabBinding.inflate(inflater, container, false)

        // token is not declared in this class, so it belongs to a supertype; it is refreshed from
        // the stored credentials on every view creation.
        token = credentials?.token()
        areas.reset()

        // A new OccupationFragment replaces the one in container_availibility each time this view
        // is created; as a child it goes with this fragment.
        childFragmentManager.beginTransaction().replace(R.id.container_availibility, OccupationFragment()).commit()

        // Hide all three containers; onResume then reveals either the no-permission panel or the
        // selected content.
        snackbar?.dismiss()
        binding.containerNoPermission.visibility = View.GONE
        binding.containerMap.visibility = View.GONE
        binding.containerAvailibility.visibility = View.GONE

        binding.btnPermission.setOnClickListener {
            checkLocationPermission()
        }

        // A tap on the already selected button returns early; otherwise btnMap flips to selected,
        // btnAvailibility becomes its opposite, and the map container is shown.
        binding.btnMap.setOnClickListener {
            if (binding.btnMap.isSelected) return@setOnClickListener
            binding.btnMap.isSelected = !binding.btnMap.isSelected
            binding.btnAvailibility.isSelected = !binding.btnMap.isSelected

            if (binding.btnMap.isSelected) {
                binding.containerMap.visibility = View.VISIBLE
                binding.containerAvailibility.visibility = View.GONE
            } else {
                binding.containerMap.visibility = View.GONE
                binding.containerAvailibility.visibility = View.VISIBLE
            }
        }

        // Both listeners derive btnAvailibility from btnMap, so exactly one stays selected: with
        // map selected, this flips btnMap to false and availability to true, showing the
        // availability container.
        binding.btnAvailibility.setOnClickListener {
            if (binding.btnAvailibility.isSelected) return@setOnClickListener
            binding.btnMap.isSelected = !binding.btnMap.isSelected
            binding.btnAvailibility.isSelected = !binding.btnMap.isSelected

            if (binding.btnMap.isSelected) {
                binding.containerMap.visibility = View.VISIBLE
                binding.containerAvailibility.visibility = View.GONE
            } else {
                binding.containerMap.visibility = View.GONE
                binding.containerAvailibility.visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        areas.reset()

        // Without permission only the no-permission panel is shown and no map or location work
        // starts; btnPermission is the way forward from here.
        val access = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (access != PackageManager.PERMISSION_GRANTED) {
            binding.containerNoPermission.visibility = View.VISIBLE
        } else {
            taskWithLocationPermissionNeeded()
        }
    }

    override fun onPause() {
        super.onPause()

        areas.cancel()
        // Updates restart through mapReady, which the next onResume reaches again via
        // taskWithLocationPermissionNeeded.
        locationProvider?.stopLocationUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Deferred to a posted runnable and run only while the activity is resumed; the casts
        // require the host to be MainActivity.
        view.post {
            if (activity != null && activity!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                (activity as MainActivity).showBothNavigation()
                (activity as MainActivity).binding.mainToolbar.setBackgroundColor(context?.getColor(R.color.accent)!!)
                // The toolbar is configured only when a vehicle is selected.
                if (VehicleManager.get(context).selected() != null) {
                    (activity as MainActivity).configureToolbar(VehicleManager.get(context).selected())
                }
            }
        }

        navController = findNavController()

        credentials = CredentialsApi(context)
        // onViewCreated runs before onResume, so the first visit shows the map container rather
        // than availability.
        binding.btnMap.isSelected = true
    }

    /**
     * Same branch as onResume, but a missing permission triggers a request instead of just showing
     * the panel.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission()
        } else {
            taskWithLocationPermissionNeeded()
        }
    }

    private fun requestLocationPermission() {
        // When the system says to explain, the rationale dialog asks first and requests only if
        // the user taps OK.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionRationale()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    private fun showPermissionRationale() {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.permision_dialog_title))
                .setMessage(getString(R.string.permision_dialog_description))
                .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        // The builder's show() returns the displayed dialog, so its buttons exist here and can be
        // recoloured.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
    }

    private fun taskWithLocationPermissionNeeded() {
        binding.containerNoPermission.visibility = View.GONE
        if (binding.btnMap.isSelected) {
            binding.containerMap.visibility = View.VISIBLE
            binding.containerAvailibility.visibility = View.GONE
        } else {
            binding.containerMap.visibility = View.GONE
            binding.containerAvailibility.visibility = View.VISIBLE
        }
        // The map is requested each time permission is confirmed, so mapReady and
        // startLocationUpdates run on every resume with permission.
        setMap()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty result array counts as a denial; a grant does nothing here, and the granted
            // path runs from onResume, which checks the permission again.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Rationale still allowed means a plain denial and gets a short snackbar;
                // otherwise the user is sent towards app settings.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val snackbar: Snackbar = Snackbar.make(
                            binding.root,
                            getString(R.string.location_rejected_dialog_text),
                            Snackbar.LENGTH_SHORT
                    )
                    snackbar.show()
                } else {
                    showPermissionDeniedDialog()
                }
            }
        }
    }

    private fun showPermissionDeniedDialog() {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.location_rejected_dialog_title))
                .setMessage(R.string.location_rejected_dialog_text)
                .setPositiveButton(getString(R.string.camera_permission_settings_ok_button)) { _, _ ->
                    openAppSettings()
                }
                .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package: URI for this app makes the settings screen open on this app's details page.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Stops delivery of area results into a view that is being torn down.
        areas.cancel()
        super.onDestroyView()
    }

    override fun onStop() {
        areas.cancel()
        super.onStop()
    }

    private fun setMap() {
        // The layout must contain a SupportMapFragment with id map as a child; otherwise the !!
        // throws.
        val fragment: SupportMapFragment? = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        fragment!!.getMapAsync { mapReady(it) }
    }

    private fun mapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(requireContext())
        map = googleMap
        // Every caller reaches setMap only after the fine-location permission has been confirmed.
        @Suppress("MissingPermission")
        if (map != null) {
            map!!.isMyLocationEnabled = true
            map!!.setOnMarkerClickListener(this)
            map!!.uiSettings.isMapToolbarEnabled = false
            map!!.uiSettings.isZoomControlsEnabled = false

            // From here the map fills through locationUpdate, and camera-driven reloads begin once
            // locationAvailable registers the idle listener.
            locationProvider!!.startLocationUpdates()
        }
    }

    private fun loadPosition(location: Location?) {
        if (location != null && map != null) {
            // Centres on the reported position at zoom 17.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), DEFAULT_ZOOM.toFloat())
            map!!.moveCamera(cameraUpdate)

            // The first load for a fix asks with isAvailable = false, while camera-idle loads in
            // check mode ask with true.
            loadAreas(location.latitude, location.longitude, false)
        }
    }

    private fun loadAreas(lat: Double, lon: Double, isAvailable: Boolean) {
        // Shown here and hidden by onFinished, which the request and the location error callbacks
        // both call.
        binding.progressIndicator.visibility = View.VISIBLE
        // A Retrofit service is built on every load from the current credentials.
        val api = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)
        val call = api.areas(lat, lon, isAvailable)
        areas.performAction(call)
    }

    override fun onFinished() {
        binding.progressIndicator.visibility = View.GONE
    }

    override fun onFailure(message: Throwable) {
        // The cast expects every failure to be a ResponseException.
        val responseException: ResponseException = message as ResponseException

        // An exact, case-sensitive "AreaNotFound" message is silenced; any other message goes to
        // the shared view model with its description.
        if (!responseException.message.equals("AreaNotFound", false)) {
            responseException.message?.let { mViewModel.common(it, responseException.description, this) }
        }
    }

    private fun areasResult(areas: List<Area>) {
        // Markers are added to whatever is already on the map; only onCameraIdle clears it.
        for (area in areas) {
            // Both coordinates must be non-null or the !! throws.
            val latLng = LatLng(area.latitude!!, area.longitude!!)

            val options: MarkerOptions
            // Check mode picks the first matching state: prohibition, then next regulation, then
            // occupancyState 0, else free slots; e.g. occupancyState 3 with freeSlots 4 gives
            // label "4" with the correct icon.
            if (mode != MODE_OCCUPATION) {
                if (area.hasAnyProhibition()) {
                    options = UtilsForMarker.createLabel(requireContext(), latLng, "!", R.drawable.icon_parking_forbbiden)
                } else {
                    if (area.hasNextRegulation()) {
                        options = UtilsForMarker.createLabel(requireContext(), latLng, "!", R.drawable.icon_parking_unable)
                    } else {
                        if (area.occupancyState == 0) {
                            options = UtilsForMarker.createLabel(requireContext(), latLng, "!", R.drawable.icon_parking_warning)
                        } else {
                            options = UtilsForMarker.createLabel(requireContext(), latLng, area.freeSlots.toString(), R.drawable.icon_parking_correct)

                        }
                    }
                }
            } else {
                // Occupation mode labels each marker with its area code and sets the position on
                // the options explicitly.
                options = UtilsForMarker.createLabel(requireContext(), latLng, area.areaCode)
                options.position(latLng)
            }

            val marker = map!!.addMarker(options)
            // The Area tag lets onMarkerClick recover which area was tapped.
            marker!!.tag = area
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true in every case means the map's default marker handling does not run;
        // untagged markers do nothing.
        val area = marker.tag as Area? ?: return true
        // The selection is stored in AreaManager before navigating, and the detail destination
        // gets no arguments here.
        AreaManager.get(context).setSelected(area)
        navController.navigate(R.id.action_global_to_areaDetailFragment)
        return true
    }

    override fun tickedCreated() {
        // A created ticket closes this screen through the activity's back handling.
        activity?.onBackPressed()
    }

    override fun onCameraIdle() {
        val center = map!!.cameraPosition.target
        // The camera has not been positioned yet
        if (center.latitude == 0.0 && center.longitude == 0.0) return
        // Clears all markers so each idle position shows only the areas loaded for the new centre.
        map!!.clear()
        if (mode == MODE_OCCUPATION) {
            loadAreas(center.latitude, center.longitude, false)
        } else {
            loadAreas(center.latitude, center.longitude, true)
        }
    }

    override fun locationAvailable() {
        // Camera-idle reloads start only after the provider reports location is available; earlier
        // camera moves load nothing.
        map!!.setOnCameraIdleListener(this)
    }

    override fun locationDisabled() {
        // Hides the progress indicator, since no load follows without location.
        onFinished()
        val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Indefinite until dismissed or replaced; the action opens the system location settings.
        snackbar = Snackbar.make(binding.mainContainer, R.string.enable_location, Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setAction(R.string.menu_option_settings) {
            startActivityForResult(viewIntent, REQUEST_ENABLE_LOCATION)
        }
        snackbar!!.setActionTextColor(Color.RED)
        snackbar!!.show()
    }

    override fun locationTimeout() {
        onFinished()
        val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Same snackbar as locationDisabled, with the timeout message.
        snackbar = Snackbar.make(binding.mainContainer, R.string.location_timeout, Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setAction(R.string.menu_option_settings) {
            startActivityForResult(viewIntent, REQUEST_ENABLE_LOCATION)
        }
        snackbar!!.setActionTextColor(Color.RED)
        snackbar!!.show()
    }

    override fun locationUpdate(currentLocation: Location) {
        // Every update recentres the camera and loads areas, so new markers are added on top of
        // existing ones until the next camera-idle clear.
        onFinished()
        loadPosition(currentLocation)
    }

    /**
     * Nothing to do when a request starts; the progress indicator is already shown by loadAreas.
     */
    override fun onStarted() {}

    override fun screenName(): String {
        return "MapTabFragment"
    }

}
