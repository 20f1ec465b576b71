/*
 * Runs the home screen for a signed-in driver. Each time it resumes, it loads the default vehicle
 * from the server, stores it, configures the activity's toolbar and drawer, and then either opens
 * a ticket screen or shows the home layout and may start a beacon scan. Every server call goes
 * through a NetworkAction field whose success lambda feeds a result method; most of them use the
 * fragment itself as the lifecycle callback, so their errors land in the shared onFailure. A scan
 * starts from the scan button once runtime permissions pass; the fragment registers itself with
 * MainActivity as the BeaconsProcess, and beaconsFound asks the server for areas. One area opens
 * area detail, several open a bottom sheet whose choice returns through onAreaClicked, and
 * isScanning ties the button to startScan and stopScan.
 */
package com.dalsavik.driver.ui.home

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.App
import com.dalsavik.driver.BuildConfig
import com.dalsavik.driver.R
import com.dalsavik.driver.alarms.AlarmController
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.base.SettingsManager
import com.dalsavik.driver.databinding.FragmentHomeBinding
import com.dalsavik.driver.extensions.showProgress
import com.dalsavik.driver.extensions.stopProgress
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.api.AreasResponseFromBT
import com.dalsavik.driver.model.api.BTArea
import com.dalsavik.driver.model.api.CityArea
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.api.Version
import com.dalsavik.driver.model.manager.AreaManager
import com.dalsavik.driver.model.manager.TicketManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.base.BaseFragmentBlue
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.common.FragmentProvider
import com.dalsavik.driver.ui.main.BeaconsProcess
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.ui.main.TicketInterface
import com.dalsavik.driver.ui.rate.RateFragment
import com.dalsavik.driver.ui.section.parking.OnAreaClickedListener
import com.dalsavik.driver.ui.section.parking.dialog.DialogAreasBt
import com.dalsavik.driver.ui.version.UpdateOptionalFragment
import java.util.ArrayList
import java.util.Locale
import org.altbeacon.beacon.Beacon
import retrofit2.Call

/**
 * Implements several callback interfaces so one instance can be the NetworkAction lifecycle
 * callback, the listener of the optional-update dialog, the beacon process registered with
 * MainActivity, the ticket interface and the bottom sheet's area listener.
 */
class HomeFragment : BaseFragmentBlue(), View.OnClickListener, ActionCallback.CustomLifecycle,
    UpdateOptionalFragment.OnDialogEvent, BeaconsProcess, TicketInterface, OnAreaClickedListener {

    /**
     * True from startScan until stopScan; the scan button uses it to decide between cancelling and
     * starting a search.
     */
    private var isScanning = false

    /**
     * Public and mutable; the scan button sets it back to true on every tap.
     */
    var ASK_SERVICE_LOCATION: Boolean = true

    /**
     * Request code that onRequestPermissionsResult matches to pick out the results of
     * requestNecessaryPermissions.
     */
    private val PERMISSION_REQUEST_CODE = 1001



    /**
     * Unlike the other actions, sync has its own lifecycle object, so a failed default-vehicle
     * load shows the full error screen instead of going through the fragment's onFailure. The
     * success lambda ignores a null body.
     */
    val sync: ActionDefinition<VehicleRequest> = NetworkAction<VehicleRequest>(object : ActionCallback.CustomLifecycle {
        override fun onStarted() {
            hideErrorScreen()
        }

        // Besides showing the error, it ends any running search; finishSearch is reached through
        // the activity only while the fragment is attached.
        override fun onFailure(message: Throwable?) {
            showErrorScreen(message)
            stopScan()
            if (isAdded) {
                (activity as MainActivity).finishSearch()
            }
        }

        override fun onFinished() {}
    }, {
        if (it != null) {
            dataResult(it)
        }
    })

    /**
     * Hides the error overlay at the start of each default-vehicle request, so a retry clears the
     * previous failure.
     */
    private fun hideErrorScreen() {
        binding.viewError.layoutError.visibility = View.GONE
    }

    /**
     * The cast assumes every failure reaching here is a ResponseException. A "CONNECTION" message
     * only reveals the connection text; any other message goes to the shared view model's common
     * handler with its description.
     */
    private fun showErrorScreen(message: Throwable?) {
        binding.viewError.layoutError.visibility = View.VISIBLE
        // Retrying calls getDefaultVehicle, which resets sync and shows the progress indicator
        // again before the new request.
        binding.viewError.button.setOnClickListener {
            getDefaultVehicle() // Reintenta cargar la información en caso de error
        }

        val exception = message as ResponseException
        if (exception.message == "CONNECTION") {
            binding.viewError.textView.isVisible = true
        } else {
            binding.viewError.textView.isVisible = false
            exception.message?.let {
                mViewModel.common(
                    it,
                    exception.description,
                    this
                )
            }
        }
    }

    /**
     * Uses the fragment as its callback, so a VersionNotFound failure of the version check ends in
     * the snackbar branch of onFailure.
     */
    private val version: ActionDefinition<Version> = NetworkAction<Version>(this, {
        if (it != null) {
            versionResult(it)
        }
    })

    /**
     * Receives the candidate areas for several beacons; areasLoaded decides between bottom sheet,
     * direct lookup or a toast.
     */
    private val areasByBeacons: ActionDefinition<List<AreasResponseFromBT>> = NetworkAction<List<AreasResponseFromBT>>(this, {
        areasLoaded(it)
    })

    /**
     * Single-beacon lookup; the result may be null, which dataResultAreaByBeacon turns into a "no
     * area found" toast.
     */
    private val areaByBeacon: ActionDefinition<Area> = NetworkAction<Area>(this, {
        dataResultAreaByBeacon(it)
    })

    /**
     * Lookup by area code, used after a bottom sheet choice and when a multi-beacon query returns
     * exactly one area.
     */
    private val areaByCode: ActionDefinition<Area> = NetworkAction<Area>(this, {
        areasByCodeLoaded(it)
    })

    /**
     * Set in onCreate; rate() dereferences it with !!, which holds because onCreate runs before
     * onCreateView.
     */
    private var settings: SettingsManager? = null
    private var credentials: CredentialsManager? = null
    private lateinit var binding: FragmentHomeBinding
    private var bottomSheet: DialogAreasBt? = null

    /**
     * Must run before the view exists: it sets up the shared view model and the activity's
     * settings and beacon manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the view model instance is shared with other fragments of
        // MainActivity.
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
        val context = requireContext()
        (this.activity as MainActivity).settings = SettingsApi(context)
        // The beacon manager is configured with the first stored UUID only when the list has
        // entries, since first() would throw on an empty list.
        if (!(this.activity as MainActivity).settings.uuids()
                .isNullOrEmpty()
        ) {
            (activity as MainActivity).configBeaconManager((this.activity as MainActivity).settings.uuids()
                .first())
        }
        settings = SettingsApi(context)
        credentials = CredentialsApi(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Calls made here (version check and rate dialog) run on every view creation, not only the
        // first.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        credentials = CredentialsApi(context)
        // The version check is only sent when a token is stored, because the API client is built
        // from these credentials.
        token = credentials?.token()
        if (token != null) {
            checkVersion()
        }
        rate()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        credentials = CredentialsApi(context)

        // Without a token the user goes to sign-in. Otherwise the toolbar and navigation changes
        // are posted to run after the view is laid out, and are skipped if the fragment has been
        // detached by then.
        if (credentials?.token() == null) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSigninFragment())
        } else {
            view.post {
                if (activity != null) {
                    (activity as MainActivity).showBothNavigation()
                    (activity as MainActivity).binding.mainToolbar
                        .setBackgroundColor(requireContext().getColor(R.color.accent))


                }
            }
        }

        // The image comes from the locally selected vehicle before the server answers. When none
        // is selected, an analytics event records what the vehicle manager holds.
        val vehicle = VehicleManager.get(context).selected()
        if (vehicle != null) {
            setImageVehicle(vehicle.type)
        } else {

            val firebaseAnalytics = FirebaseAnalytics.getInstance(App.CONTEXT)
            val bundle = Bundle().apply {
                putString(
                    "VEHICLES",
                    VehicleManager.get(context).sendItemsToAnalyticsLog()
                )
            }
            firebaseAnalytics.logEvent("EMPTY_VEHICLES", bundle)
        }

        (activity as MainActivity).setInterfaceTicket(this)

        // navigate throws IllegalArgumentException when the action is not valid from the current
        // destination, for example after a quick second tap. That case is only logged, and the
        // scan is stopped either way.
        binding.selectMapButton.setOnClickListener {
            try {
                val action = HomeFragmentDirections.actionHomeFragmentToMapHomeFragment()
                findNavController().navigate(action)
            } catch (e: IllegalArgumentException) {
                Log.e("NavigationError", "Failed to navigate to MapHomeFragment: ${e.message}")
            }
            stopScan()
            (activity as MainActivity).finishSearch()
        }

        binding.scanButton.setOnClickListener {

            ASK_SERVICE_LOCATION = true

            // The same button toggles: it cancels a running search, or registers the fragment as
            // the beacon process and goes through permissions before scanning.
            if (isScanning) {
                // Si ya está escaneando, cancelarlo
                stopScan()
                (activity as MainActivity).finishSearch()
            } else {
                // Iniciar la búsqueda
                (activity as MainActivity).setInterfaceBeaconProcess(this)
                requestNecessaryPermissions()
            }
        }

        binding.btnManual.setOnClickListener {
            showManual()
        }
    }

    /**
     * Reloads the default vehicle each time the screen returns to the foreground, so ticket
     * changes made on other screens are picked up.
     */
    override fun onResume() {
        super.onResume()
        getDefaultVehicle()
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when area detail is not on the back stack,
     * which counts as not visible. Otherwise the entry must be at least STARTED.
     */
    private fun isAreaDetailFragmentVisible(): Boolean {
        val navController = findNavController()
        return try {
            val backStackEntry = navController.getBackStackEntry(R.id.areaDetailFragment)
            backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Leaving the screen cancels the vehicle request and ends the search, so a scan does not keep
     * running under another screen. onStop and onDestroyView cancel sync again.
     */
    override fun onPause() {
        sync.cancel()
        stopScan()
        (activity as MainActivity).finishSearch()
        super.onPause()
    }

    override fun onStop() {
        sync.cancel()
        super.onStop()
    }

    override fun onDestroyView() {
        sync.cancel()
        super.onDestroyView()
    }

    override fun screenName(): String {
        return "HomeFragment"
    }

    /**
     * Shows a non-cancelable rating dialog when settings say it is due. "Now" and "never" both
     * mark the app as rated; "later" only resets the counter.
     */
    private fun rate() {
        // Check should show dialog to rate
        if (settings!!.shouldShowRateDialog()) {
            val fragment = FragmentProvider
                .create(RateFragment.instance())
                .provide() as RateFragment

            fragment.isCancelable = false
            fragment.setListener(object : RateFragment.ActionSelected {
                override fun rateNow() {
                    // The listener can fire after the fragment is detached, so it returns before
                    // requireContext would throw.
                    if (context == null) return

                    // Register app has been rated
                    settings!!.appHasBeenRated()

                    // Get context and package
                    val context = requireContext()
                    val packageName = context.packageName

                    // Try to open market
                    try {
                        // The market scheme opens the store app; when no activity handles it, the
                        // web store page with the same package id is opened instead.
                        val marketUrl = "market://details?id=$packageName"
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
                    } catch (anfe: ActivityNotFoundException) {
                        val webUrl = "https://play.google.com/store/apps/details?id=$packageName"
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
                    }
                }

                override fun rateLater() {
                    // Reset counter
                    settings!!.resetRateCounter()
                }

                override fun rateNever() {
                    // Set has been rated
                    settings!!.appHasBeenRated()
                }
            })
            fragment.show(parentFragmentManager, RateFragment::class.java.name)
        }
    }

    /**
     * Only btn_manual is handled; other ids and a null view fall through without effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_manual -> showManual()
        }
    }

    private fun closeApp() {
        (activity as MainActivity).exitApp()
    }

    private fun showManual() {
        // launchWhenResumed delays the work until the fragment is resumed. Navigating only from
        // the home destination avoids invalid actions when another screen is already on top.
        lifecycleScope.launchWhenResumed {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                val action = HomeFragmentDirections.actionHomeFragmentToCodeFragment()
                findNavController().navigate(action)
            }
            stopScan()
            (activity as MainActivity).finishSearch()
        }

    }

    /**
     * Sends the app version name, Android release, device brand and default locale language; the
     * answer reaches versionResult.
     */
    private fun checkVersion() {
        // Generate current data
        val language = Locale.getDefault().language
        val api = ApiProvider.get(credentials)
            .retrofit
            .create(RestInterface::class.java)
        // The first argument is the app's version name.
        val call = api.check(
            BuildConfig.VERSION_NAME,
            Build.VERSION.RELEASE,
            Build.BRAND,
            language
        )

        version.performAction(call)
    }

    /**
     * sync is reset before each request because the lifecycle methods cancel it; progress stays
     * visible until dataResult hides it on the no-ticket path.
     */
    private fun getDefaultVehicle() {
        sync.reset()
        binding.viewProgress.progressIndicator.visibility = View.VISIBLE
        val call = ApiProvider.get(credentials)
            .retrofit
            .create(RestInterface::class.java)
            .getDefaultVehicleInfo()

        sync.performAction(call)
    }

    private fun versionResult(value: Version) {
        // Only an OPTIONAL status opens the update dialog; any other status is ignored here.
        if (value.status == Version.OPTIONAL) {
            loadDialog(value.nextVersion)
        }
    }

    private fun loadDialog(version: String) {
        // Passes the next version under the "version" argument key and makes this fragment the
        // dialog's listener for positive and negative.
        val fragment = FragmentProvider
            .create(UpdateOptionalFragment.instance())
            .with("version", version)
            .provide() as UpdateOptionalFragment

        fragment.setListener(this)
        fragment.show(parentFragmentManager, fragment.javaClass.name)
    }

    /**
     * Same store-app-then-web fallback as the rating dialog. packageName is read through the
     * nullable context.
     */
    override fun positive() {
        val packageName = context?.packageName

        // Try to open market
        try {
            val marketUrl = "market://details?id=$packageName"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
        } catch (anfe: ActivityNotFoundException) {
            val webUrl = "https://play.google.com/store/apps/details?id=$packageName"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        }
    }

    override fun negative() {}

    override fun onStarted() {}

    override fun onFinished() {}

    /**
     * Shared failure handler for the version, area-by-beacons, area-by-beacon and area-by-code
     * actions, ignored once detached. VersionNotFound only shows a snackbar; any other error goes
     * to the view model's common handler and ends the search.
     */
    override fun onFailure(message: Throwable?) {
        if (isAdded) {
            val exception = message as ResponseException
            if (exception.message == "VersionNotFound") {
                Snackbar.make(
                    binding.mainContainer,
                    R.string.error_version_not_found,
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                exception.message?.let {
                    mViewModel.common(
                        it,
                        exception.description,
                        this
                    )
                }
                stopScan()
                (activity as MainActivity).finishSearch()
            }
        }
    }

    /**
     * The flag and button progress are set only when a context exists, but the Bluetooth animation
     * always starts.
     */
    override fun startScan() {
        val context = this.context
        if (context != null) {
            isScanning = true
            binding.scanButton.showProgress(
                context.getColor(R.color.white)
            )
        }
        binding.lottieAnimationView.setAnimation("animations/bluetooth.json")
        binding.lottieAnimationView.playAnimation()
    }

    /**
     * Resets the flag, restores the Bluetooth icon and loads the idle animation without playing
     * it.
     */
    override fun stopScan() {
        isScanning = false
        binding.scanButton.stopProgress(context?.getDrawable(R.drawable.ic_bluetooth))
        binding.lottieAnimationView.setAnimation("animations/bluetooth_blue.json")
    }

    /**
     * Expects at least one beacon. With more than one, every beacon is sent in a single areas
     * query; for example, three beacons produce one getAreasByBeacons call with three BTArea
     * entries. With exactly one, the single-area endpoint is used; first() would throw on an empty
     * list.
     */
    override fun beaconsFound(beacons: List<Beacon>) {
        if (beacons.size > 1) {
            val beaconList = mutableListOf<BTArea>()
            beacons.forEach {
                beaconList.add(
                    BTArea(
                        it.id1.toString(),
                        it.bluetoothAddress,
                        it.id3.toInt(),
                        it.id2.toInt(),
                        it.distance,
                        it.firstCycleDetectionTimestamp
                    )
                )
            }
            val api = ApiProvider.get(credentials)
                .retrofit
                .create(RestInterface::class.java)
            startScan()
            val callRequest = api.getAreasByBeacons(beaconList)

            areasByBeacons.performAction(callRequest) // Mandar todos los UUID en vez de solo usar el primero
        } else {
            val api = ApiProvider.get(credentials)
                .retrofit
                .create(RestInterface::class.java)
            startScan()
            val callRequest = api.getAreaByBeacon(
                beacons.first().bluetoothAddress,
                beacons.first().id1.toString(),
                beacons.first().id3.toString(),
                beacons.first().id2.toString()
            )
            areaByBeacon.performAction(callRequest)
        }
    }

    /**
     * Loads the full area for the chosen code (its result reaches areasByCodeLoaded) and closes
     * the bottom sheet that offered the choice.
     */
    override fun onAreaClicked(area: CityArea) {
        // Handle the clicked area (e.g., navigate to AreaDetailFragment)
        val api = ApiProvider.get(credentials)
            .retrofit
            .create(RestInterface::class.java)
        val callRequest = api.areaByCode(area.code)

        areaByCode.performAction(callRequest)

        bottomSheet?.dismiss()
    }

    /**
     * Ignored once detached. The scan always stops; a found area becomes the selected area and
     * opens area detail.
     */
    private fun dataResultAreaByBeacon(area: Area?) {

        if (isAdded) {
            stopScan()
            if (area != null) {
                val navController = findNavController()

                // Si ya estamos en AreaDetailFragment, quitarlo de la pila antes de navegar
                val currentDestination = navController.currentDestination
                // If area detail is already showing, it is popped first so the new result replaces
                // it rather than stacking a second copy.
                if (currentDestination != null && currentDestination.id == R.id.areaDetailFragment) {
                    navController.popBackStack(R.id.areaDetailFragment, inclusive = true)
                }

                AreaManager.get(navController.context).setSelected(area)
                navController.navigate(R.id.action_global_to_areaDetailFragment)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.message_no_area_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * A returned area without an id counts as not found and only shows a toast.
     */
    private fun areasByCodeLoaded(data: Area) {
        if (isAdded) {
            if (data.id != null) {
                AreaManager.get(context).setSelected(data)
                findNavController().navigate(R.id.action_global_to_areaDetailFragment)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.message_no_area_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Stores the vehicle and subscription, and cancels the vehicle's alarm when there is no
     * ticket. A scan starts automatically only if permissions are granted and area detail is not
     * on screen. With no ticket it shows the home layout; with a ticket it records the current
     * ticket and leaves the screen.
     */
    private fun dataResult(vehicle: VehicleRequest?) {
        Log.d("PKN-ISADDED", isAdded.toString())
        if (isAdded) {

            VehicleManager.get(context).item(vehicle)

            (activity as MainActivity).setInterfaceBeaconProcess(this)
            val context = this.context
            if (context != null) {
                if (vehicle != null) {
                    Log.d("PKN-SUBSCRIPTION", "Vehicle subscription: ${vehicle.suscription}")
                    Log.d("PKN-SUBSCRIPTION-TYPE", "Subscription type: ${vehicle.suscription?.suscriptionType.toString()}")
                    PreferencesRepo.getInstance().setSuscription(context, vehicle.suscription)
                }
            }
            if (vehicle?.ticket == null) {
                AlarmController.cancelAlarm(context, vehicle?.id)
            }

            if (permissionsGranted() && !isAreaDetailFragmentVisible()) {
                checkBtAndLocationAndStartScan()
            }
            (activity as MainActivity).configureToolbar(vehicle)
            (activity as MainActivity).configureDrawer(vehicle)
            if (vehicle?.ticket == null) {
                TicketManager.get(context).clean()
                binding.linearLayout.isVisible = true
                binding.viewProgress.progressIndicator.isVisible = false
            } else {
                TicketManager.get(context).setCurrent(vehicle.ticket)
                val ticket = vehicle.ticket!!
                // A ticket without a validation UUID opens the regular ticket screen, but only
                // from the home destination. A ticket with one goes to park-and-ride.
                if (ticket.UUIDValidation == null || ticket.UUIDValidation!!.isEmpty()) {
                    val currentDestination = findNavController().currentDestination
                    if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                        findNavController().navigate(
                            HomeFragmentDirections.actionHomeFragmentToTicketFragment()
                        )
                    }
                    stopScan()
                    (activity as MainActivity).finishSearch()

                } else {
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeToParkAndRide()
                    )
                    stopScan()
                    (activity as MainActivity).finishSearch()
                }
            }
            setImageVehicle(vehicle?.type)
        }
    }

    /**
     * Maps the server's vehicle type to an image and scale type; for example, type 2 shows the
     * truck_3 drawable centred. Null or unknown types print a message and keep the previous image.
     */
    private fun setImageVehicle(vehicleType: Int?) {
        when (vehicleType) {
            0 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_car_0)
            }

            1 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_van_ok_1)
            }

            2 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_truck_3)
            }

            3 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_truck_heavy_2)
            }

            4 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_comercial_4)
            }

            5 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_moto_5)
            }

            6 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_cargobike_6)
            }

            7 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_motorhome_7)
            }

            8 -> {
                binding.imgHomeVehicle.scaleType = ImageView.ScaleType.CENTER
                binding.imgHomeVehicle.setImageResource(R.drawable.img_home_vehicle_bus_8)
            }

            else -> {
                println("Opción no válida")
            }
        }
    }

    /**
     * Stops the scan, then branches on the number of areas. More than one shows the bottom sheet
     * with the list as a serializable ArrayList; exactly one is fetched by its code; none shows a
     * centred toast while attached.
     */
    private fun areasLoaded(data: List<AreasResponseFromBT>) {
        stopScan()
        if (data.size > 1) {
            if (isAdded && !isRemoving && !isDetached) {
                bottomSheet = DialogAreasBt()
                val bundle = Bundle().apply {
                    putSerializable("AREA_BT", ArrayList(data))
                }
                bottomSheet?.arguments = bundle
                // show can throw IllegalStateException, for example once the fragment's state is
                // saved; it is only logged.
                try {
                    bottomSheet?.show(childFragmentManager, "ModalBottomSheet")
                } catch (e: IllegalStateException) {
                    Log.e("HomeFragment", "Error al mostrar el fragmento: ${e.message}")
                }
            }
        } else if (data.size == 1) {
            val api = ApiProvider.get(credentials)
                .retrofit
                .create(RestInterface::class.java)
            val callRequest = api.areaByCode(data[0].code)

            areaByCode.performAction(callRequest)
        } else if (isAdded) {
            val toast: Toast = Toast.makeText(
                requireContext(),
                getString(R.string.parking_code_title),
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 50)
            toast.show()
        }
    }

    /**
     * Collects the missing permissions. On Android 12+ a disabled GPS provider also adds fine
     * location, so it can appear twice or be requested while already granted. When nothing is
     * collected, it moves straight to the Bluetooth and location check.
     */
    private fun requestNecessaryPermissions() {
        val permissionsToRequest = mutableListOf<String>()

        // Check ACCESS_FINE_LOCATION permission
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Check location service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // Android 12+ Bluetooth permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        // Request permissions if any are needed
        if (permissionsToRequest.isNotEmpty()) {
            requestPermissions(
                permissionsToRequest.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
        } else {
            checkBtAndLocationAndStartScan()
        }
    }

    /**
     * Sorts refused permissions into denied and permanently denied, where no rationale is offered
     * after a refusal. Any permanent refusal wins: if scan is refused with a rationale and connect
     * without one, only connect appears in the settings dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            val deniedPermissions = mutableListOf<String>()
            val permanentlyDeniedPermissions = mutableListOf<String>()

            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i])

                    // Check if permission is permanently denied
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        permanentlyDeniedPermissions.add(permissions[i])
                    }
                }
            }

            when {
                deniedPermissions.isEmpty() -> {
                    // All permissions granted, proceed with the location check
                    if (permissionsGranted()) {
                        checkBtAndLocationAndStartScan()
                    }
                }
                permanentlyDeniedPermissions.isNotEmpty() -> {
                    showPermissionsDeniedPermanentlyDialog(permanentlyDeniedPermissions)
                }
                else -> {
                    showPermissionsDeniedDialog(deniedPermissions)
                }
            }
        }
    }

    /**
     * Fine location is always required. Below Android 12 the Bluetooth runtime permissions do not
     * exist, so they count as granted.
     */
    private fun permissionsGranted(): Boolean {
        var hasLocationPermission = false
        var hasBluetoothScanPermission = false
        var hasBluetoothConnectPermission = false
        hasLocationPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Android 12+ Bluetooth permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasBluetoothScanPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED

            hasBluetoothConnectPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        }else{
            hasBluetoothScanPermission = true
            hasBluetoothConnectPermission = true
        }

        return hasLocationPermission && hasBluetoothScanPermission && hasBluetoothConnectPermission
    }

    /**
     * Hands off to the activity, which performs the Bluetooth and location checks and the scan
     * start.
     */
    private fun checkBtAndLocationAndStartScan() {
        (activity as MainActivity).checkBtAndLocation()
    }

    /**
     * OK runs the whole permission request again; cancel only closes the dialog.
     */
    private fun showPermissionsDeniedDialog(deniedPermissions: List<String>) {
        val message = getPermissionsMessage(deniedPermissions)

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alarm_warning))
            .setMessage(message)
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // Request permissions again
                requestNecessaryPermissions()
            }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Android will not show the prompt again, so the positive button opens this app's details page
     * in system settings.
     */
    private fun showPermissionsDeniedPermanentlyDialog(permanentlyDeniedPermissions: List<String>) {
        val message = getPermissionsMessage(permanentlyDeniedPermissions)

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alarm_warning))
            .setMessage(message)
            .setPositiveButton(getString(R.string.menu_option_settings)) { dialog, _ ->
                dialog.dismiss()
                // Open app settings
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Removes duplicates, replaces fine location with its description and lists other names as
     * they are, then adds one Bluetooth text if either Bluetooth permission was refused. For
     * example, fine location twice, BLUETOOTH_SCAN and another permission X give "location text,
     * X, Bluetooth text".
     */
    private fun getPermissionsMessage(deniedPermissions: List<String>): String {
        val bluetoothPermissions = listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        // Location gets its description, Bluetooth permissions are grouped below, others are listed as they are
        val messages = deniedPermissions.distinct().mapNotNull {
            when {
                it == Manifest.permission.ACCESS_FINE_LOCATION -> getString(R.string.permision_dialog_description)
                it !in bluetoothPermissions -> it
                else -> null
            }
        }

        // Add Bluetooth message if needed
        val bluetoothMessage = if (deniedPermissions.any { it in bluetoothPermissions }) {
            getString(R.string.bluetooth_permission_description)
        } else {
            null
        }

        return listOfNotNull(*messages.toTypedArray(), bluetoothMessage).joinToString(", ")
    }

    /**
     * Required by TicketInterface; ticket updates have no effect on this screen.
     */
    override fun onTicketUpdated(ticket: Ticket) {}
}
