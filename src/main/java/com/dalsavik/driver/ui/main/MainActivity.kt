/*
 * Hosts the app's navigation shell: a drawer, a bottom bar and a toolbar around one
 * NavHostFragment, whose visibility and drawer lock are set per destination by a listener on the
 * NavController. It shows the selected vehicle in the toolbar and drawer, and reloads it from the
 * REST API whenever the vehicle list or edit screen returns RESULT_OK. That result goes through
 * dataResult into VehicleManager, TicketManager and the alarms. Beacon ranging follows a fixed
 * order: a caller registers a BeaconsProcess, calls configBeaconManager, then checkBtAndLocation,
 * which checks Bluetooth and location before startSearch. The first batch of fresh beacons stops
 * ranging and is handed back sorted by distance, while deep links, subscription status and sign-in
 * redirects are also handled here.
 */
package com.dalsavik.driver.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import com.dalsavik.driver.alarms.AlarmController
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.databinding.ActivityMainBinding
import com.dalsavik.driver.model.api.SubscriptionType
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.datacollections.Emissions
import com.dalsavik.driver.model.manager.TicketManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.home.HomeFragmentDirections
import com.dalsavik.driver.ui.infoDialog.InfoDialog
import com.dalsavik.driver.ui.map.MapTabFragmentDirections
import com.dalsavik.driver.ui.section.information.SupportScreen
import com.dalsavik.driver.ui.section.parking.ParkAndRideFragmentDirections
import com.dalsavik.driver.ui.subscription.BillingManager
import com.dalsavik.driver.ui.subscription.SubscriptionScreen
import com.dalsavik.driver.ui.ticket.TicketFragmentDirections
import com.dalsavik.driver.ui.vehicle.CreateVehicleScreen
import com.dalsavik.driver.ui.vehicle.VehiclesScreen
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.dalsavik.driver.utils.UtilsDevice
import com.dalsavik.driver.utils.UtilsVehicles
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region
import com.dalsavik.driver.utils.enqueueSound
import java.util.Date

class MainActivity : BaseActivity(), ActionCallback.CustomLifecycle {
    /**
     * Gates the system dialog that asks to turn location on; when false, a resolvable
     * location-settings failure is dropped and the search is never started.
     */
    private val ASK_SERVICE_LOCATION = true //false if ignored GPS enable

    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var navController: NavController

    /**
     * Listener told about the current ticket after a vehicle reload; it stays null until
     * setInterfaceTicket is called, and then dataResult skips the notification.
     */
    private var ticketInterface: TicketInterface? = null

    private val REQUEST_SUBSCRIPTION = 1027

    private lateinit var billingManager: BillingManager

    private var productDetails: ProductDetails? = null

    private var credentials: CredentialsManager? = null

    private val REQUEST_LIST = 100

    private lateinit var mViewModel: BaseViewModel

    /**
     * Receives the default vehicle loaded after the vehicle screens return, and hands it to
     * dataResult.
     */
    private val changeVehicle: ActionDefinition<VehicleRequest> = NetworkAction(this) { response ->
        dataResult(response)
    }

    lateinit var binding: ActivityMainBinding
    /**
     * Receives scan start/stop calls and the sorted beacon list; set through
     * setInterfaceBeaconProcess, and every use checks it for null first.
     */
    private var beaconsProcess: BeaconsProcess? = null

    private lateinit var bluetoothAdapter: BluetoothAdapter

    private var startTime: Long = 0

    /**
     * Ranging rhythm in milliseconds, 2500 ms scanning then 1500 ms idle; the ranging observer
     * also uses their sum (4000 ms) as the age limit for a beacon.
     */
    private val foregroundScanPeriod: Long = 2500

    private val foregroundBetweenScanPeriod: Long = 1500

    private val REQUEST_ENABLE_BLUETOOTH = 1010

    private val IBEACON_LAYOUT =
        "m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"

    private lateinit var beaconManager: BeaconManager

    var settings = SettingsApi(this)

    private lateinit var region: Region

    /**
     * Set once the drawer and bottom bar are bound to the NavController, so setupNavControl binds
     * them only on the first call.
     */
    private var navigationBound = false

    private val resultLauncherVehicles =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A returned RESULT_OK means the vehicle set may have changed, so the default
                // vehicle is fetched again and fed through changeVehicle to refresh the toolbar,
                // drawer and ticket state.
                ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)
                    .getDefaultVehicleInfo().also { response ->
                        changeVehicle.performAction(response)
                    }
            }
        }

    private val resultLauncherEditVehicle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)
                    .getDefaultVehicleInfo().also { response ->
                        changeVehicle.performAction(response)
                    }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before any
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        beaconManager = BeaconManager.getInstanceForApplication(this)
        // Scheduled scan jobs are turned off, so the beacon library ranges directly while the
        // activity drives start and stop.
        beaconManager.setEnableScheduledScanJobs(false)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // All navigation chrome starts hidden behind the splash; the destination listener shows it
        // again once a destination is reached, and onResume removes the splash.
        hideAllNavigation()

        binding.layoutSplash.visibility = View.VISIBLE

        title = ""

        binding.toolbarCarEmision.visibility = View.GONE

        mViewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        mViewModel.navigateToSignInEvent.observe(this) { navigate ->
            if (navigate) {
                handleUnauthorizedNavigation()
            }
        }

        // These destinations count as top level: the toolbar shows the drawer toggle on them
        // instead of an up arrow, and onSupportNavigateUp opens the drawer there.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.homeFragment, R.id.ticketFragment, R.id.mapTabFragment, R.id.areaDetailFragment, R.id.parkAndRide, R.id.sanctionsFragment, R.id.historyFragment
        ).setOpenableLayout(binding.mainDrawerLayout).build()

        // Setup toolbar
        setSupportActionBar(binding.mainToolbar)

        // Setup navigation + toolbar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)

        navHostFragment.navController.graph = graph
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The destination listener must be attached after the graph is set; NavController calls it
        // at once for the current destination, so the chrome matches the start screen immediately.
        visibilityNavElements(navController)

        credentials = CredentialsApi(applicationContext)

        // The vehicle count is read only once here, so the toolbar opens the vehicle list only if
        // more than one vehicle was stored when the activity was created.
        val size = VehicleManager.get(applicationContext).list().size
        if (size > 1)
            binding.mainToolbar.setOnClickListener {
                openVehicles()
            }

        binding.mainDrawerLayout.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) {
                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                override fun onDrawerOpened(drawerView: View) {
                    // Opening the drawer stops any beacon search that is running.
                    finishSearch()
                }

                override fun onDrawerClosed(drawerView: View) {
                }
            }
        )

        // Llamar a subscriptions al final
        subscriptions()
        
        // Manejar deep links
        intent?.data?.let { uri ->
            handleDeepLink(uri)
        }
    }
    
    /**
     * Maneja los deep links recibidos
     */
    private fun handleDeepLink(uri: Uri) {
        // Only the path is matched; scheme and host are ignored. Any other path, or a null one,
        // falls through to the NavController's own deep-link handling of the activity's intent.
        when (uri.path) {
            "/historyParking", "/historyTickets" -> {
                // Navegar a la pantalla de historial correspondiente
                val fragmentId =
                    if (uri.path == "/historyTickets") R.id.sanctionsFragment else R.id.historyFragment
                // The two history paths reach different screens with opposite flags, e.g.
                // "/historyTickets" opens sanctionsFragment with showTickets false, and
                // "/historyParking" opens historyFragment with showTickets true.
                val showTickets = uri.path == "/historyParking"
                
                // Crear Bundle con el argumento
                val bundle = Bundle().apply {
                    putBoolean("showTickets", showTickets)
                }
                
                // Navegar usando NavController
                val navOptions = androidx.navigation.NavOptions.Builder()
                    .setPopUpTo(R.id.homeFragment, inclusive = true)
                    .build()
                
                // Popping up to homeFragment inclusive clears the back stack below the target, so
                // Back leaves the history screen instead of returning to home.
                navController.navigate(fragmentId, bundle, navOptions)
                return
            }
            "/support", "/notValidated" -> {
                startActivity(Intent(this, SupportScreen::class.java))
                return
            }
        }

        navController.handleDeepLink(intent)
    }

    /**
     * Maneja los deep links cuando la app ya está abierta
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because the fallback in handleDeepLink reads the activity's
        // intent, not the uri it was given.
        setIntent(intent)
        
        // Sin datos de deep link, el NavController gestiona el intent directamente
        val uri = intent.data
        if (uri != null) {
            handleDeepLink(uri)
        } else {
            navController.handleDeepLink(intent)
        }
    }

    private fun subscriptions() {
        // The billing manager shared through App is used here, not the billingManager field of
        // this activity.
        val app = application as App
        val billingManager = app.billingManager
        billingManager.initBilling()

        var status = billingManager.subscriptionStatus

        // The observer runs on each status change for as long as the activity is alive; PREMIUM,
        // BUSINESS and FREE each set the drawer icons and plan name and show the block, while
        // ERROR leaves it as it was.
        status.observe(this) { suscriptionType ->
            when (suscriptionType) {
                SubscriptionType.PREMIUM -> {
                    runOnUiThread {
                        binding.imgSubsSettings.setImageResource(R.drawable.ic_license)
                        binding.txtSubscriptionType.text = getString(R.string.subs_premium_plan_name)
                        binding.layoutSubscription.visibility = View.VISIBLE
                        binding.imgSubsType.setImageResource(R.drawable.img_subs_premium)
                    }
                }

                SubscriptionType.BUSINESS -> {
                    runOnUiThread {
                        binding.imgSubsSettings.setImageResource(R.drawable.ic_license)
                        binding.txtSubscriptionType.text = getString(R.string.subs_business_plan_name)
                        binding.layoutSubscription.visibility = View.VISIBLE
                        binding.imgSubsType.setImageResource(R.drawable.img_subs_business)
                    }
                }

                SubscriptionType.FREE -> {
                    runOnUiThread {
                        binding.imgSubsSettings.setImageResource(R.drawable.ic_unlicense)
                        binding.txtSubscriptionType.text = getString(R.string.subs_free_plan_name)
                        binding.layoutSubscription.visibility = View.VISIBLE
                        binding.imgSubsType.setImageResource(R.drawable.img_subs_basic)
                    }
                }

                SubscriptionType.ERROR -> {
                }
            }
        }

        // Tapping the plan block opens the subscription screen whatever the current status is.
        binding.layoutSubscription.setOnClickListener {
            val intent = Intent(applicationContext, SubscriptionScreen::class.java)
            startActivity(intent)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        try {
            // If getting the adapter throws, the failure is only logged and bluetoothAdapter stays
            // unset.
            bluetoothAdapter =
                (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
        } catch (ex: Exception) {
            ex.localizedMessage?.let { Log.d("DALSAVIK", it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The splash is hidden on every resume, so it is visible only from onCreate until the
        // first onResume.
        binding.layoutSplash.visibility = View.GONE
        binding.mainDrawerLayout.visibility = View.VISIBLE
    }

    override fun onStarted() {}

    override fun onFinished() {
        Log.d("*****************", "on finished called")
    }

    /**
     * Lets callers check the lateinit binding before touching it; getSafeBinding returns null
     * instead of throwing when onCreate has not yet inflated the layout.
     */
    fun isBindingInitialized(): Boolean {
        return ::binding.isInitialized
    }

    fun getSafeBinding(): ActivityMainBinding? {
        return if (::binding.isInitialized) binding else null
    }

    private fun openVehicles() {
        // The result comes back through resultLauncherVehicles, which reloads the default vehicle
        // on RESULT_OK.
        resultLauncherVehicles.launch(
            Intent(
                applicationContext,
                VehiclesScreen::class.java
            )
        )
    }

    fun exitApp() {
        // Finishes this activity and all activities below it in the same task.
        finishAffinity()
    }

    private fun dataResult(vehicle: VehicleRequest?) {
        // The vehicle is stored before anything else; its subscription is saved to preferences
        // only when it is present.
        VehicleManager.get(applicationContext).item(vehicle)

        if (vehicle?.suscription != null) {
            val refs = PreferencesRepo.getInstance()
            refs.setSuscription(applicationContext, vehicle.suscription)
        }
        // No ticket means parking ended: the alarm for this vehicle id is cancelled and the stored
        // ticket cleared. Otherwise the ticket becomes current and the ticket listener is told.
        if (vehicle!!.ticket == null) {
            AlarmController.cancelAlarm(applicationContext, vehicle.id)
            TicketManager.get(applicationContext).clean()
        } else {
            TicketManager.get(applicationContext).setCurrent(vehicle.ticket)
            vehicle.ticket?.let {
                if (ticketInterface != null)
                    ticketInterface?.onTicketUpdated(it)
            }
        }

        // The toolbar and drawer are redrawn last, from the same vehicle, so both show the state
        // just stored.
        configureToolbar(vehicle)
        configureDrawer(vehicle)
    }

    /**
     * Must run before startSearch, which uses the region built here. An empty UUID falls back to
     * the first one in settings, so that list must then be non-empty.
     */
    fun configBeaconManager(UUID: String) {
        beaconManager.beaconParsers.add(
            BeaconParser().setBeaconLayout(IBEACON_LAYOUT)
        )

        var uuid = UUID
        if (uuid.isEmpty()) {
            val list = SettingsApi(this).uuids()
            uuid = list.first()
        }

        val identifier = Identifier.parse(uuid)
        // Only the first identifier is fixed; the second and third are null, so any beacon with
        // this UUID falls inside the region.
        region = Region("com.dalsavik.driver", identifier, null, null)
        beaconManager.foregroundScanPeriod = foregroundScanPeriod
        beaconManager.foregroundBetweenScanPeriod = foregroundBetweenScanPeriod
        // The new scan and idle periods take effect only after updateScanPeriods.
        beaconManager.updateScanPeriods()
    }

    /**
     * Stops the beacon process first, then leaves early if configBeaconManager has not yet built
     * the region, since ranging cannot have started without it.
     */
    fun finishSearch() {
        if (beaconsProcess != null)
            beaconsProcess?.stopScan()

        if (!::beaconManager.isInitialized || !::region.isInitialized) {
            return
        }

        beaconManager.stopRangingBeacons(region)

        // Detaches the ranging observer and all range notifiers, so late ranging results no longer
        // reach the observer.
        beaconManager.getRegionViewModel(region).rangedBeacons.removeObserver(rangingObserver)
        beaconManager.removeAllRangeNotifiers()
    }

    private fun startSearch() {
        if (!::beaconManager.isInitialized)
            return

        if (beaconsProcess != null)
            beaconsProcess?.startScan()

        // Removing this activity's observers before observing again keeps exactly one ranging
        // observer when the search is started more than once.
        beaconManager.getRegionViewModel(region).rangedBeacons.removeObservers(this)
        beaconManager.getRegionViewModel(region).rangedBeacons.observe(this, rangingObserver)

        // Wall-clock start of this search, in milliseconds.
        startTime = Date().time

        BeaconManager.setDebug(false)

        beaconManager.startRangingBeacons(region)

        // The detection sound plays only when sound is enabled in settings.
        if (settings.soundEnabled())
            enqueueSound(R.raw.flic_sound_detecting_zone, this)
    }

    /**
     * On an emulator the Bluetooth and location checks are skipped. On a device, Bluetooth off
     * only triggers the enable request, and onActivityResult reacts only to code 1766, so
     * checkBtAndLocation must run again after Bluetooth is on.
     */
    fun checkBtAndLocation() {
        if (!UtilsDevice().isEmulator()) {
            if (isBluetoothEnabled()) {

                if (!canGetLocation()) {
                    // With both location providers off, the settings check decides: success starts
                    // the search, and a resolvable failure shows the system dialog.
                    enableLocationSettings()
                } else {
                    startSearch()
                }
            }
        } else {
            startSearch()
        }
    }

    /**
     * Filters each ranging batch by age. With the 4000 ms limit, a beacon last seen 3000 ms ago is
     * kept, and one seen 5000 ms ago is only logged and dropped.
     */
    private val rangingObserver = Observer<Collection<Beacon>> { beacons ->

        val allBeacons = ArrayList<Beacon>()
        val iterator = beacons.iterator()
        var beacon: Beacon

        while (iterator.hasNext()) {
            beacon = iterator.next()

            val millis = System.currentTimeMillis() - beacon.lastCycleDetectionTimestamp
            if (millis < (foregroundScanPeriod + foregroundBetweenScanPeriod)) {
                allBeacons.add(beacon)
                Log.d(
                    "RANGING_OBSERVER",
                    "Ranged: beacon with ID " + beacon.id1 + " (or another unique identifier) " +
                            "from " + millis + " millis ago"
                )
            } else {
                Log.w(
                    "RANGING_OBSERVER",
                    "Ignoring stale ranged beacon with ID " + beacon.id1 +
                            " (or another unique identifier) from " + millis + " millis ago"
                )
            }
        }

        if (allBeacons.isNotEmpty()) {
            // The first batch with any fresh beacon ends the search, so the process receives at
            // most one list per search.
            finishSearch()

            // Sorted in ascending distance, so the nearest beacon comes first.
            allBeacons.sortBy { it.distance }

            if (beaconsProcess != null)
                beaconsProcess?.beaconsFound(allBeacons)
        }
    }

    private fun isBluetoothEnabled(): Boolean {
        // Asks the system to turn Bluetooth on and reports false, leaving the caller to stop; the
        // outcome arrives later under REQUEST_ENABLE_BLUETOOTH.
        if (!bluetoothAdapter.isEnabled) {
            val btIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(btIntent, REQUEST_ENABLE_BLUETOOTH)
            return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun debugDialog(beacons: List<Beacon>) {
        var textBeacons = ""
        for (beacon in beacons) {
            // One line per beacon: Bluetooth address, id3, id2 and distance, each followed by a
            // separator line.
            textBeacons += "${beacon.bluetoothAddress} - ${beacon.id3} - ${beacon.id2} - ${beacon.distance}\n ___________________________"
        }

        InfoDialog.instance("BT", textBeacons).show(supportFragmentManager, "javaClass")
    }

    fun setInterfaceBeaconProcess(beaconsProcess: BeaconsProcess) {
        this.beaconsProcess = beaconsProcess
    }

    /**
     * Any scan in progress is stopped first. The error is then shown by the first matching case:
     * message exactly "UserUnathorized" (passed with false), a non-empty description, or a
     * non-empty message; with none of these, nothing is shown.
     */
    override fun onFailure(message: Throwable?) {
        Log.d("*****************", "on onFailure called")
        if (beaconsProcess != null)
            beaconsProcess?.stopScan()

        val error = message as ResponseException

        if (error.message != null && error.message!!.isNotEmpty()
            && error.message.equals("UserUnathorized")
        ) {
            mViewModel.common(error.message ?: "", error.message, supportFragmentManager.fragments.first(), false)
            return
        }

        if (error.description.isNotEmpty()) {
            mViewModel.common(error.description, error.message, supportFragmentManager.fragments.first())
            return
        }


        if (error.message != null && error.message!!.isNotEmpty()) {
            mViewModel.common(error.message ?: "", error.message, supportFragmentManager.fragments.first())
            return
        }
    }

    private fun handleUnauthorizedNavigation() {
        // Stored credentials are removed before the sign-in screen opens, so the session cannot be
        // reused from there.
        credentials?.remove()
        navController.navigate(R.id.signinFragment)
    }

    private fun visibilityNavElements(navController: NavController) {
        // Runs on every destination change: first the status bar and insets are chosen (sign-in
        // keeps keyboard insets), then the visibility of the drawer and bottom bar.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Configurar EdgeToEdge según el destino
            if (destination.id == R.id.signinFragment) {
                EdgeToEdgeUtils.applyEdgeToEdgeWithKeyboardInsets(binding.mainDrawerLayout, window)
                EdgeToEdgeUtils.setStatusBarColor(this, resources.getColor(R.color.status_bar, null))
                EdgeToEdgeUtils.applyLightStatusBar(window)
            } else {
                EdgeToEdgeUtils.setStatusBarColor(this, resources.getColor(R.color.accent, null))
                EdgeToEdgeUtils.applyWindowInsetsToTopRightLeft(binding.mainDrawerLayout, window)
                EdgeToEdgeUtils.applyLightStatusBar(window)
            }

            when (destination.id) {
                R.id.signinFragment -> {
                    hideAllNavigation()
                }

                R.id.homeFragment -> {
                }

                R.id.vehiclesFragment -> {
                    // The vehicle list is its own activity; reaching this destination launches it,
                    // and the result reloads the default vehicle.
                    openVehicles()
                }

                R.id.settingsFragment -> {
                    hideBottomNavigation()
                }

                R.id.informationFragment -> {
                    hideBottomNavigation()
                }

                R.id.sanctionsFragment -> {
                    // Leaving for the list screens (sanctions, history, map) stops any beacon
                    // search before the full chrome returns.
                    finishSearch()
                    showBothNavigation()
                }

                R.id.historyFragment -> {
                    finishSearch()
                    showBothNavigation()
                }

                R.id.paymentSuccesFragment -> {
                    hideAllNavigation()
                }

                R.id.homeMapFragment -> {
                    hideBottomNavigation()
                }

                R.id.mapTabFragment -> {
                    finishSearch()
                    showBothNavigation()
                }

                // homeFragment and sanctionSearchFragment keep whatever chrome the previous
                // destination left.
                R.id.sanctionSearchFragment -> {
                }

                R.id.sanctionDetailFragment -> {
                    hideAllNavigation()
                }

                else -> {
                    showBothNavigation()
                }
            }
        }
    }

    /**
     * A null vehicle leaves the toolbar unchanged.
     */
    fun configureToolbar(vehicle: VehicleRequest?) {
        if (vehicle != null) {
            binding.mainToolbar.title = ""
            binding.toolbarPlate.text = vehicle.plate
            binding.toolbarCarName.text = vehicle.brandModel


            // A null or 0 emission hides the badge. Only es, de and fr are looked up,
            // case-insensitively. For other countries, or no match, the badge stays hidden. Within
            // a table, the last matching entry wins.
            if (vehicle.emission == null || vehicle.emission == 0) {
                binding.toolbarCarEmision.visibility = View.GONE
            } else {
                // The badge is hidden before the lookup, so a badge from an earlier vehicle never
                // stays when the new one has no match.
                binding.toolbarCarEmision.visibility = View.GONE
                if (vehicle.country.equals("es", ignoreCase = true)) {
                    // Each entry is destructured by position: the third component is compared with
                    // the vehicle's emission and the fourth is the drawable shown; entries without
                    // a drawable are skipped.
                    for ((_, _, id, imgId) in Emissions.es) {
                        if (id!! == vehicle.emission && imgId != null) {
                            binding.toolbarCarEmision.setImageResource(imgId)
                            binding.toolbarCarEmision.visibility = View.VISIBLE
                        }
                    }
                } else if (vehicle.country.equals("de", ignoreCase = true)) {
                    for ((_, _, id, imgId) in Emissions.de) {
                        if (id!! == vehicle.emission && imgId != null) {
                            binding.toolbarCarEmision.setImageResource(imgId)
                            binding.toolbarCarEmision.visibility = View.VISIBLE
                        }
                    }
                } else if (vehicle.country.equals("fr", ignoreCase = true)) {
                    for ((_, _, id, imgId) in Emissions.fr) {
                        if (id!! == vehicle.emission && imgId != null) {
                            binding.toolbarCarEmision.setImageResource(imgId)
                            binding.toolbarCarEmision.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // The car image is set for every non-null vehicle, whatever its emission.
            UtilsVehicles.setImageVehicle(
                vehicle,
                binding.toolbarImgCar,
                applicationContext
            )
        }
    }

    fun configureDrawer(vehicle: VehicleRequest?) {
        // Reassigns the drawer texts and click listeners on each call; setOnClickListener replaces
        // the old listener, so repeated calls do not stack handlers.
        binding.txtSubscriptionPhone.text = SettingsApi(this).phone
        binding.vehicleName.text = vehicle?.brandModel
        binding.vehiclePlate.text = vehicle?.plate

        binding.itemDrawerBtnMainLayout.setOnClickListener {
            resultLauncherVehicles.launch(
                Intent(
                    applicationContext,
                    VehiclesScreen::class.java
                )
            )
            // Locking the drawer closed also shuts it while the other screen is open; the next
            // destination change that shows navigation unlocks it again.
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // A vehicle with an active ticket cannot be edited.
        binding.editButton.isEnabled = vehicle?.ticket == null

        binding.editButton.setOnClickListener {
            val intent = Intent(applicationContext, CreateVehicleScreen::class.java)
            intent.putExtra("title", R.string.menu_change_vehicle)
            intent.putExtra("button", R.string.modify_existing_vehicle)
            intent.putExtra("register", false)
            intent.putExtra(
                "vehicle_id",
                VehicleManager.get(applicationContext).selected().id
            )
            resultLauncherEditVehicle.launch(intent)
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        binding.menuOptionHelp.setOnClickListener {
            // Help is reached through the action that belongs to the current screen; on any other
            // destination nothing navigates, but the drawer is still locked closed.
            val destinationId = navController.currentDestination?.id

            when (destinationId) {
                R.id.homeFragment -> navController.navigate(HomeFragmentDirections.actionHomeFragmentToInformation())
                R.id.mapTabFragment -> navController.navigate(MapTabFragmentDirections.actionMapTabFragmentToInformation())
                R.id.ticketFragment -> navController.navigate(TicketFragmentDirections.actionTicketFragmentToInformation())
                R.id.parkAndRide -> navController.navigate(ParkAndRideFragmentDirections.actionParkandrideToInformation())
                R.id.sanctionsFragment -> navController.navigate(R.id.action_sanctions_to_information)
                R.id.historyFragment -> navController.navigate(R.id.action_history_to_information)
            }
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        binding.menuOptionSettings.setOnClickListener {
            // Same routing as help, toward settings; unlisted destinations do not navigate.
            val destinationId = navController.currentDestination?.id
            when (destinationId) {
                R.id.homeFragment -> navController.navigate(HomeFragmentDirections.actionHomeFragmentToSettings())
                R.id.mapTabFragment -> navController.navigate(MapTabFragmentDirections.actionMapTabFragmentToSettings())
                R.id.ticketFragment -> navController.navigate(TicketFragmentDirections.actionTicketFragmentToSettings())
                R.id.parkAndRide -> navController.navigate(ParkAndRideFragmentDirections.actionParkandrideToSettings())
                R.id.sanctionsFragment -> navController.navigate(R.id.action_sanctions_to_settings)
                R.id.historyFragment -> navController.navigate(R.id.action_history_to_settings)
            }
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    fun showBothNavigation() {
        binding.mainAppbar.visibility = View.VISIBLE
        binding.mainBottomNavigationView.visibility = View.VISIBLE


        // Asegurar que el BottomNavigationView sea visible y funcional
        binding.mainBottomNavigationView.visibility = View.VISIBLE
        binding.mainNavigationView.visibility = View.VISIBLE

        // Desbloquear el drawerLayout si se bloqueó previamente
        binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // Both navigation views are bound to the controller on the first show.
        setupNavControl()
    }

    fun hideAllNavigation() {
        binding.mainAppbar.visibility = View.GONE
        binding.mainBottomNavigationView.visibility = View.GONE
        binding.mainNavigationView.visibility = View.GONE
        // Locked closed, the drawer cannot be swiped open while all navigation is hidden.
        binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun hideBottomNavigation() {
        binding.mainBottomNavigationView.visibility = View.GONE
        // The drawer stays available while the bottom bar is hidden, and binding happens here too
        // in case this is the first screen to show navigation.
        binding.mainNavigationView.visibility = View.VISIBLE
        binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        setupNavControl()
    }

    private fun setupNavControl() {
        // Binding adds destination listeners to the controller, so it is done once.
        if (navigationBound) return
        navigationBound = true
        binding.mainNavigationView.setupWithNavController(findNavController(R.id.main_nav_host))
        binding.mainBottomNavigationView.setupWithNavController(findNavController(R.id.main_nav_host))
    }

    fun setSelectedHomeInTab() {
        // Marks the home tab as checked without navigating; this does nothing if the menu has no
        // such item.
        val menuItem = binding.mainBottomNavigationView.menu.findItem(R.id.homeFragment)
        menuItem?.isChecked = true
    }

    override fun onSupportNavigateUp(): Boolean {
        // On a top-level destination this opens the drawer; elsewhere it pops back one step.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }

    override fun onBackPressed() {
        // An open drawer takes the Back press first; only with the drawer closed does Back go to
        // navigation.
        if (binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.mainDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    private fun canGetLocation(): Boolean {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false

        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            println(ex.message)
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            println(ex.message)
        }

        // True when the GPS or the network provider is enabled. A provider whose check throws
        // counts as disabled.
        return gpsEnabled || networkEnabled
    }

    private fun enableLocationSettings() {
        // This request is used only to check settings: high accuracy with a 10000 ms interval and
        // a 2000 ms fastest interval, so the check asks for the stricter location mode.
        val locationRequest = LocationRequest.create()
            .setInterval(10000)
            .setFastestInterval(2000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val result = LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())

        // Both listeners are bound to this activity, so they are dropped once it stops.
        result.addOnSuccessListener(this) { startSearch() }

        result.addOnFailureListener(this) { exception ->
            if (exception is ResolvableApiException && ASK_SERVICE_LOCATION) {
                try {
                    // The system dialog's answer comes back under request code 1766 in
                    // onActivityResult. A failure that cannot be resolved is ignored, and the
                    // search does not start.
                    exception.startResolutionForResult(
                        this@MainActivity,
                        1766
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Location turned on from the resolution dialog (1766) starts the search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a refused dialog, leaves the search stopped.
        if (requestCode == 1766 && resultCode == Activity.RESULT_OK) startSearch()
    }

    fun setInterfaceTicket(ticketInterface: TicketInterface) {
        // Replaces any earlier listener; dataResult notifies only the last one set.
        this.ticketInterface = ticketInterface
    }
}
