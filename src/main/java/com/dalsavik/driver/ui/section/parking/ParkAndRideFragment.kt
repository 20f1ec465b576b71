/*
 * Shows the current park-and-ride ticket for a validation point and lets the driver validate it by
 * scanning Bluetooth beacons, or close it. Each resume shows a progress indicator and asks the
 * view model for the ticket. Observers set up in subscribeUI handle the result: a loaded ticket is
 * stored in TicketManager and drawn by setTicketInfo, a validated one opens the ticket screen, and
 * a closed one clears alarms and the vehicle's ticket before going home. Scanning first collects
 * location and, on Android 12+, Bluetooth scan and connect permissions; MainActivity then checks
 * Bluetooth and location and reports back through the BeaconsProcess callbacks, which also flip
 * isScanning for the scan button.
 */
package com.dalsavik.driver.ui.section.parking

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.R
import com.dalsavik.driver.alarms.AlarmController
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.databinding.FragmentParkAndRideBinding
import com.dalsavik.driver.extensions.CustomTypefaceSpan
import com.dalsavik.driver.extensions.showProgress
import com.dalsavik.driver.extensions.stopProgress
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.manager.TicketManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.ui.base.BaseFragment2
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.main.BeaconsProcess
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.utils.RoundedCornersTransformation
import com.dalsavik.driver.utils.Utils
import com.squareup.picasso.Picasso
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.altbeacon.beacon.Beacon
import com.dalsavik.driver.utils.enqueueSound
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.guide.ViewArticleActivity

/**
 * Registers itself with MainActivity as the BeaconsProcess, so scan start, stop and ranged beacons
 * are reported back to this fragment.
 */
class ParkAndRideFragment : BaseFragment2(), BeaconsProcess {

    /**
     * Fragment-scoped view model that loads, validates and closes the ticket; it is also bound
     * into the layout in onCreateView.
     */
    val vm: ParkingViewModel by viewModels<ParkingViewModel>()
    private lateinit var binding: FragmentParkAndRideBinding
    lateinit var UUID_PR: String
    private var alertDialog: AlertDialog? = null
    /**
     * True between the startScan and stopScan callbacks; the scan button reads it to decide
     * whether to stop the search or request permissions again.
     */
    private var isScanning: Boolean = false
    private var ASK_SERVICE_LOCATION: Boolean = true
    /**
     * Matched in onRequestPermissionsResult so only this fragment's own permission request is
     * handled there.
     */
    private val PERMISSION_REQUEST_CODE = 1002

    companion object {

        @JvmStatic
        fun instance(): Fragment{
            return ParkAndRideFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped BaseViewModel shared with the host activity; onFailure sends server
        // error messages through it.
        this.mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentParkAndRideBinding.inflate(inflater, container, false)
        // Uses the view lifecycle, so data-bound LiveData stops updating once this view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = vm
        ASK_SERVICE_LOCATION = true
        this.binding = binding
        // Ticket content stays hidden until setTicketInfo has filled it in; that method makes it
        // visible as its last step.
        binding.linearLayout.visibility = GONE
        // Observers use viewLifecycleOwner, so each recreated view gets one fresh set that is
        // removed when the view is destroyed.
        subscribeUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        (getActivity() as MainActivity).setSelectedHomeInTab()
        // Reloads the ticket on every resume, so coming back from app settings or the help article
        // refreshes the screen.
        getTicket()
    }

    /**
     * Reads the ticket back from TicketManager, where the vm.ticket observer stored it just
     * before. If there is no validation point, or it has no uuid, it returns before any UI is set,
     * so the progress indicator stays up and the content stays hidden.
     */
    fun setTicketInfo() {
        //Get ticket
        val ticket = TicketManager.get(context).current()

        //Get validation point
        val validationPoint = ticket.validationPoint?.takeIf { it.uuid != null } ?: return

        //Config beacons
        val activity = activity as? MainActivity
        if (activity != null) {
            // Points the beacon manager at the ticket's validation UUID and registers this
            // fragment for callbacks. The permission request that follows can start a scan right
            // after the ticket loads.
            activity.configBeaconManager(ticket.UUIDValidation.toString())
            activity.setInterfaceBeaconProcess(this@ParkAndRideFragment)
            requestNecessaryPermissions()
        } else {
            // Log an error when the activity is not a MainActivity
            Log.e("DALSAVIK", "The activity is not an instance of MainActivity or is null.")
        }

        //Set values
        binding.item = validationPoint
        binding.ticket = ticket

        //Set image
        Picasso.get()
            .load(validationPoint.urlPhoto)
            .placeholder(R.drawable.placeholder_area)
            .transform(RoundedCornersTransformation(8))
            .into(binding.imgArea)
        // Clips the image to the view's outline, so the rounded background shape also trims the
        // photo.
        binding.imgArea.clipToOutline = true

        //Set validation limit
        val date = Date(ticket.timeToCancel)
        val df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        // timeToCancel is used as epoch milliseconds and formatted in UTC, so the device zone has
        // no effect; for example 3_600_000 shows as 1:00 AM in a US short time format.
        df.timeZone = TimeZone.getTimeZone("UTC")
        val dateStr = df.format(date)

        val fontBold = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        val textSizeFont = resources.getDimension(R.dimen.text_span_size)

        // The whole "important" prefix gets the bold white span.
        val importantText = SpannableString(getString(R.string.parkandride_info_timing_important))
        importantText.setSpan(
            fontBold?.let { CustomTypefaceSpan(it, textSizeFont, resources.getColor(R.color.white)) },
            0,
            importantText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Only the formatted time inside this sentence is bolded; indexOf finds its range, e.g.
        // dateStr "14:30" in "Validate before 14:30" gives span 16 to 21.
        val normalText = SpannableString(getString(R.string.parkandride_info_timing, dateStr))
        normalText.setSpan(
            fontBold?.let { CustomTypefaceSpan(it, textSizeFont, resources.getColor(R.color.white)) },
            normalText.indexOf(dateStr),
            normalText.indexOf(dateStr) + dateStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The two parts are joined with no separator and keep their own spans.
        val finalText = SpannableStringBuilder().apply {
            append(importantText)
            append(normalText)
        }

        binding.txtValidLimit.text = finalText

        //Button scan
        binding.scanButton.setOnClickListener {
            ASK_SERVICE_LOCATION = true
            if (isScanning) {
                // Resets the button's progress state and tells the activity to end the beacon
                // search.
                stopScan()
                (getActivity() as MainActivity).finishSearch()
            } else {
                (getActivity() as MainActivity).setInterfaceBeaconProcess(this@ParkAndRideFragment)
                // Registers again as the callback before the permission flow, which ends in
                // MainActivity.checkBtAndLocation when everything is granted.
                requestNecessaryPermissions()
            }
        }

        //Close ticket
        binding.btnCancel.setOnClickListener {
            if (context != null) {
                // Not cancelable, so only the yes or no button closes it.
                alertDialog = AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.parking_active_dialog_close_ticket_title)
                    .setMessage(R.string.parking_active_dialog_close_ticket_message)
                    .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                        if (context != null) {
                            if (SettingsApi(requireContext()).soundEnabled()) {
                                // The ending sound plays only when enabled in settings, and it is
                                // queued before the close request is sent.
                                enqueueSound(R.raw.flic_sound_parking_ended, requireContext())
                            }
                            // Sends the close request; leaving the screen happens later, when
                            // isCloseTicket emits true.
                            closeTicket()
                            dialogInterface.dismiss()
                        }
                    }
                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()
            }
        }

        //Text overlay
        binding.txtOverlay.text = ticket.areaCode

        //Animate scroll position
        binding.nestedScrollView.post {
            // Posted so it runs after layout; it animates scrollY from its current value to 100
            // pixels over one second.
            val animator = ObjectAnimator.ofInt(binding.nestedScrollView, "scrollY", 100)
            animator.duration = 1000
            animator.start()
        }

        //Setup more info button
        binding.btnMoreInfo.setOnClickListener {

            // Uses the validation point's help link as a numeric article id, and falls back to a
            // fixed article id when the link or the validation point is null.
            val ZENDESK_HELP_CENTER_ARTICLE_ID =
                ticket.validationPoint?.urlLinkHelp?.toLong() ?: 7717887121180L

            //Set zendesk language
            val locale = Utils.getLocaleForZendesk(requireContext())
            // Locale override and init run on every click, before the article opens, so the
            // article follows the app's current language.
            Support.INSTANCE.setHelpCenterLocaleOverride(locale)

            Support.INSTANCE.init(Zendesk.INSTANCE)

            ViewArticleActivity.builder(ZENDESK_HELP_CENTER_ARTICLE_ID)
                .withContactUsButtonVisible(false)
                .show(requireContext())
        }

        // Content is shown and the progress indicator hidden only after every field and listener
        // is set.
        binding.linearLayout.visibility = VISIBLE
        binding.viewProgress.progressIndicator.visibility = GONE
    }

    private fun hideErrorScreen() {
        binding.viewError.layoutError.visibility = GONE
    }

    /**
     * The retry button reruns getTicket; the extra text view is shown only for the "CONNECTION"
     * error key.
     */
    private fun showErrorScreen(error: String) {
        binding.viewError.layoutError.visibility = VISIBLE
        binding.viewError.button.setOnClickListener { getTicket() }
        if (error == "CONNECTION") {
            binding.viewError.textView.visibility = VISIBLE
        } else {
            binding.viewError.textView.visibility = GONE
        }
    }

    /**
     * Shows progress and clears any earlier error before the request; the result comes back
     * through the vm.ticket or vm.errorMessage observers.
     */
    private fun getTicket() {
        binding.viewProgress.progressIndicator.visibility = VISIBLE
        hideErrorScreen()
        vm.getTicket()
    }

    fun subscribeUI(){

        vm.errorMessage.observe(viewLifecycleOwner) {
            // Null messages are ignored, so the error screen appears only for real errors.
            if (it != null) {
                showErrorScreen(it)
            }
        }

        vm.ticketValidated.observe(viewLifecycleOwner) { ticket ->
            TicketManager.get(context).setCurrent(ticket)
            // The validated ticket replaces the stored current ticket before moving to the ticket
            // screen, which can then read it.
            findNavController().navigate(ParkAndRideFragmentDirections.actionParkandrideToTicketFragment())
        }

        vm.ticket.observe(viewLifecycleOwner) { ticket ->
            TicketManager.get(context).setCurrent(ticket)
            // The ticket is stored before rendering because setTicketInfo reads it from
            // TicketManager, not from this parameter.
            setTicketInfo()
        }

        vm.isCloseTicket.observe(viewLifecycleOwner) { isCloseTicket ->
            if (isCloseTicket) {
                // A false value does nothing. On true, the selected vehicle's notifications and
                // alarm are cancelled, then its ticket is cleared, the rate counter is updated,
                // and the app goes home.
                val vehicle = VehicleManager.get(context).selected()

                AlarmController.removeNotificaions(context)
                AlarmController.cancelAlarm(context, vehicle.id)

                VehicleManager.get(context).clearTicket()

                SettingsApi(context).updateRateCounter()

                findNavController().navigate(R.id.homeFragment)
            }
        }

    }

    private fun closeTicket() {
        // With no current ticket, no request is sent and no analytics are logged.
        val ticket: Ticket = TicketManager.get(context).current() ?: return
        val ticketDelete = TicketDelete()
        ticketDelete.id = ticket.id
        ticketDelete.isWidget = false
        vm.closeTicket(ticketDelete)
        // Analytics run only while the fragment is attached, because requireContext and
        // requireActivity throw otherwise. The event is logged as soon as the request is sent,
        // whatever its outcome.
        if (isAdded && activity != null) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            mFirebaseAnalytics.setCurrentScreen(requireActivity(), "Parking", javaClass.simpleName)
            val desFirebase = getString(R.string.stop_park)
            mFirebaseAnalytics.logEvent(desFirebase, null)
        }
    }

    /**
     * Treats the throwable as a ResponseException and passes its message and information to the
     * shared BaseViewModel; a null message is dropped.
     */
    fun onFailure(throwable: Throwable?) {
        val exception = (throwable as ResponseException)
        val message = exception.message
        if (message != null) {
            mViewModel.common(message, exception.information, this@ParkAndRideFragment)
        }
    }

    /**
     * Collects the permissions still missing. An empty list goes straight to the Bluetooth and
     * location check; otherwise the system dialog is shown.
     */
    private fun requestNecessaryPermissions() {
        val permissions = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // On Android 12+, a disabled GPS provider adds fine location even when it is already
            // granted, so the list may hold it twice; getPermissionsMessage removes the repeat.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31), so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        if (permissions.isNotEmpty()) {
            requestPermissions(permissions.toTypedArray(), PERMISSION_REQUEST_CODE)
        } else {
            checkBtAndLocationAndStartScan()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes are left to the superclass.
        if(requestCode == PERMISSION_REQUEST_CODE) {
            val deniedPermissions = mutableListOf<String>()
            val permanentlyDeniedPermissions = mutableListOf<String>()

            // permissions and grantResults are parallel arrays, so one index reads both.
            for (i in permissions.indices) {
                val permission = permissions[i]
                val grantResult = grantResults[i]

                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission)

                    // A denial the system gives no rationale for counts as permanent, so the user
                    // is sent to app settings instead of being asked again.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        permanentlyDeniedPermissions.add(permission)
                    }
                }
            }

            val allPermissionsGranted = deniedPermissions.isEmpty()

            if (allPermissionsGranted) {
                // Checks the live grant state again before scanning, covering the extra
                // permissions the platform itself requires.
                if (permissionsGranted()) {
                    checkBtAndLocationAndStartScan()
                }
            } else {
                if (permanentlyDeniedPermissions.isNotEmpty()) {
                    showPermissionsDeniedPermanentlyDialog(permanentlyDeniedPermissions)
                } else {
                    showPermissionsDeniedDialog(deniedPermissions)
                }
            }
        }
    }

    /**
     * Before Android 12, the Bluetooth checks count as granted because those runtime permissions
     * do not exist there.
     */
    private fun permissionsGranted(): Boolean {
        val locationGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val btScanGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        val btConnectGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        return locationGranted && btScanGranted && btConnectGranted
    }

    /**
     * Hands off to MainActivity, which checks Bluetooth and location and starts the beacon search.
     */
    private fun checkBtAndLocationAndStartScan() {
        (activity as MainActivity).checkBtAndLocation()
    }

    private fun showPermissionsDeniedDialog(deniedPermissions: List<String>) {
        val message = getPermissionsMessage(deniedPermissions)

        // OK runs the permission request again; cancel leaves the scan unstarted.
        android.app.AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alarm_warning))
            .setMessage(message)
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                requestNecessaryPermissions()
            }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showPermissionsDeniedPermanentlyDialog(permanentlyDeniedPermissions: List<String>) {
        val message = getPermissionsMessage(permanentlyDeniedPermissions)

        android.app.AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alarm_warning))
            .setMessage(message)
            .setPositiveButton(getString(R.string.menu_option_settings)) { dialog, _ ->
                dialog.dismiss()
                // Opens this app's system details page, found by its package URI, where
                // permissions can be changed.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Fine location maps to the location description. Bluetooth permissions are skipped in the
     * loop and covered by a single Bluetooth description at the end. Any other permission is shown
     * as its raw name. For example, [FINE, FINE, BLUETOOTH_SCAN, BLUETOOTH_CONNECT] gives
     * "location text, bluetooth text".
     */
    private fun getPermissionsMessage(deniedPermissions: List<String>): String {
        val bluetoothPermissions = listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        val messageParts = mutableListOf<String>()

        // Filter permissions to remove duplicates
        val uniquePermissions = deniedPermissions.distinct()

        for (permission in uniquePermissions) {
            val permissionMessage = when {
                permission == Manifest.permission.ACCESS_FINE_LOCATION -> {
                    getString(R.string.permision_dialog_description)
                }
                bluetoothPermissions.contains(permission) -> {
                    null
                }
                else -> permission
            }

            permissionMessage?.let {
                messageParts.add(it)
            }
        }

        // Check if any Bluetooth permission is denied
        if (deniedPermissions.any { it in bluetoothPermissions }) {
            messageParts.add(getString(R.string.bluetooth_permission_description))
        }

        return messageParts.joinToString(", ")
    }

    //BeaconsProcess
    override fun startScan() {
        // Only acts while attached: it marks scanning and shows a white progress indicator on the
        // scan button.
        context?.let{
            isScanning = true
            binding.scanButton.showProgress(it.getColor(R.color.white))
        }
    }
    override fun stopScan() {
        isScanning = false
        // Always clears the flag; the Bluetooth icon comes back only while a context exists, since
        // a detached fragment passes a null drawable.
        binding.scanButton.stopProgress(context?.getDrawable(R.drawable.ic_bluetooth))
    }

    /**
     * Validation uses only the first beacon of the ranged list; the result comes back through
     * ticketValidated or errorMessage.
     */
    override fun beaconsFound(beaconsRanging: List<Beacon>) {
        context?.also { context ->
            vm.validateTicket(beaconsRanging.first(), context)
        }
    }

    override fun screenName(): String {
        return "ParkAndRideFragment"
    }

}
