/*
 * Shows the areas near the device: each location update from a LocationProvider issues a network
 * request for areas around that point, and the result fills an OccupationAdapter or switches it to
 * its empty state. The request runs through the single areas action, which is reset when the view
 * is created and on resume, and cancelled on pause, stop and view destruction. When location is
 * off or times out, an indefinite snackbar offers the system location settings; coming back from
 * settings or pulling to refresh restarts location updates. Tapping a row stores the area as
 * selected and navigates to its detail, and the map button opens directions from the last known
 * location.
 */
package com.dalsavik.driver.ui.section.occupation

import android.Manifest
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.databinding.SectionOccupationBinding
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.manager.AreaManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.common.LocationProvider
import com.dalsavik.driver.utils.recycler.CustomItemAnimator
import com.dalsavik.driver.utils.recycler.ListDecorationDivider

class OccupationFragment : androidx.fragment.app.Fragment(), ActionCallback.CustomLifecycle,
    LocationProvider.NotifyLocationEvent {

    override fun onStarted() {}
    override fun onFinished() {}

    /**
     * Failures are handled as ResponseException. The list switches to its empty state and, when
     * the exception carries a message, that message is passed to the shared view model together
     * with its information.
     */
    override fun onFailure(message: Throwable) {
        adapter?.empty()
        val exception = message as ResponseException
        exception.message?.let {
            mViewModel.common(it, exception.information, this)
        }
    }

    /**
     * Successful responses go to areasResult, while this fragment also receives the start, finish
     * and failure callbacks.
     */
    private val areas: ActionDefinition<List<Area>> = NetworkAction(this) {
        areasResult(it)
    }

    private var locationClient: FusedLocationProviderClient? = null

    private lateinit var binding: SectionOccupationBinding
    private lateinit var navController: NavController
    private lateinit var mViewModel: BaseViewModel

    private lateinit var credentials: CredentialsManager

    private var adapter: OccupationAdapter? = null

    /**
     * This is the last position received in locationUpdate, and it is used as the origin of the
     * directions link.
     */
    private var location: Location? = null

    override fun onStop() {
        super.onStop()
        areas.cancel()
        locationProvider?.stopLocationUpdates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentials = CredentialsApi(context)
        // The view model is taken from the activity, so it is shared with other fragments of the
        // same activity.
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SectionOccupationBinding.inflate(inflater, container, false)
        areas.reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        val vmanager = VehicleManager.get(context)
        val vehicle = vmanager.selected()
        // The list and adapter are built only when a vehicle is selected; otherwise adapter stays
        // null and every adapter call in this class does nothing.
        if (vehicle != null) {
            setListView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reset pairs with the cancel in onPause and comes before new location updates
        // trigger requests.
        areas.reset()
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A new provider is built on each resume, and only when fine location is granted. The
            // one of an earlier resume stops first.
            locationProvider?.stopLocationUpdates()
            locationProvider = LocationProvider(context, this)
            locationProvider?.startLocationUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        areas.cancel()
    }

    override fun onDestroyView() {
        areas.cancel()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the settings launch made from the location snackbars.
        if (requestCode == LOCATION_REQUEST) {
            lastLocation()
        }
    }

    private var locationProvider: LocationProvider? = null
    override fun locationAvailable() {
        snackbar?.dismiss()
        // Dismisses any location snackbar; lastLocation then restarts updates only if a pull to
        // refresh is in progress.
        lastLocation()

    }

    private var snackbar: Snackbar? = null
    override fun locationDisabled() {
        // No snackbar is shown once the fragment state is saved. The settings action is also
        // guarded by isAdded, since it can be tapped after the fragment is detached.
        if (this.isStateSaved) {
            return
        }

        adapter?.unlocalized()
        val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        snackbar = Snackbar.make(binding.coordinator, R.string.enable_location, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.menu_option_settings){
            if(isAdded){
                startActivityForResult(settingsIntent, LOCATION_REQUEST)
            }
        }
            ?.setActionTextColor(Color.RED)
            ?.show()
    }

    override fun locationTimeout() {

        // Same handling as locationDisabled, with the timeout message.
        if (this.isStateSaved) {
            return
        }

        adapter?.unlocalized()
        val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        snackbar = Snackbar.make(binding.coordinator, R.string.location_timeout, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.menu_option_settings) {
            if(isAdded){
                startActivityForResult(settingsIntent, LOCATION_REQUEST)
            }
        }
            ?.setActionTextColor(Color.RED)
            ?.show()

    }

    override fun locationUpdate(location: Location) {
        // Each update triggers a new areas request for its latitude and longitude.
        this.location = location
        val rest = ApiProvider.get(credentials).retrofit
        val call = rest.create(RestInterface::class.java).areas(location.latitude, location.longitude, true)
        areas.performAction(call)
    }

    private fun setListView(view: View) {
        val myDetailLine = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)

        binding.swipeContainer.setColorSchemeResources(R.color.orange)
        binding.swipeContainer.setOnRefreshListener {
            lastLocation()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        val positionView = view.findViewById<LinearLayout>(R.id.positioningView)
        val emptyView = view.findViewById<TextView>(R.id.emptyList)

        adapter = OccupationAdapter(requireContext(), emptyView, positionView, recyclerView)
        recyclerView.addItemDecoration(ListDecorationDivider(myDetailLine))
        recyclerView.itemAnimator = CustomItemAnimator()
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        adapter?.setListener(object : OccupationAdapter.OnItemClickListener {
            override fun onItemClicked(area: Area?) {
                area?.let { itemClicked(it) }
            }

            override fun openMap(point: LatLng?) {
                val saddr = location!!.latitude.toString() + "," + location!!.longitude
                // A null point falls back to 0 for both parts. With location 40.41,-3.7 and point
                // 40.4,-3.69, the link asks for directions from 40.41,-3.7 to 40.4,-3.69. The
                // location field must already be set by a location update.
                val daddr = (point?.latitude ?: 0).toString() + "," + (point?.longitude ?: 0)
                val url = "http://maps.google.com/maps?f=d&hl=en&saddr=$saddr&daddr=$daddr"
                val maps = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(Intent.createChooser(maps, "Select an application"))
            }

        })
    }

    private fun lastLocation() {
        // Acts only while the refresh indicator is showing, so calls from locationAvailable or
        // onActivityResult do nothing unless the user pulled to refresh. In that case it restarts
        // updates and hides the indicator.
        if (binding.swipeContainer.isRefreshing) {
            locationProvider?.startLocationUpdates()
            binding.swipeContainer.isRefreshing = false
        }
    }

    private fun itemClicked(area: Area) {
        // The area is stored as the selected one before navigating to the detail destination.
        AreaManager.get(context).setSelected(area)
        navController.navigate(R.id.action_global_to_areaDetailFragment)
    }

    private fun areasResult(areas: List<Area>?) {
        // A null or empty list shows the empty view; anything else replaces the adapter contents.
        if (areas != null && !areas.isEmpty()) {
            adapter?.data(areas)
        } else {
            adapter?.empty()
        }
    }

    companion object {
        /**
         * Request code that pairs startActivityForResult with onActivityResult.
         */
        private const val LOCATION_REQUEST = 1015

        @JvmStatic
        fun instance(): androidx.fragment.app.Fragment {
            return OccupationFragment()
        }
    }
}
