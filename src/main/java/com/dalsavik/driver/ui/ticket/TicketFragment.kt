/*
 * Shows the current parking ticket, runs its countdowns and lets the driver close it, keeping the
 * screen in step with the server. On each resume getDefaultVehicle sends the default-vehicle
 * request through sync, and its result reaches dataResult. A returned ticket is stored in
 * TicketManager, fills the card through setTicketData and rebuilds the timers when its parked time
 * changed; no ticket runs tickedClosed instead. processTicket picks waitTime for a ticket that has
 * not started and starTime otherwise; waitTime hands over to starTime and starTime hands over to
 * onProgressFinish when time runs out. Both timers write the shared currentState, whose changes
 * changeBackgroundColors paints from stateColors, and closing runs through the confirmation
 * dialog, closeTicket and the ticket action.
 */
package com.dalsavik.driver.ui.ticket

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.location.Location
import android.net.Uri
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import com.dalsavik.driver.alarms.AlarmController
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.base.SettingsManager
import com.dalsavik.driver.bindingadapters.bindImageFromUrlFit
import com.dalsavik.driver.databinding.FragmentTicketParkingBinding
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.manager.AreaManager
import com.dalsavik.driver.model.manager.TicketManager
import com.dalsavik.driver.model.manager.VehicleManager
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.base.BaseViewModel
import com.dalsavik.driver.ui.common.loadSvg
import com.dalsavik.driver.ui.common.LocationProvider
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.ui.section.parking.dialog.ParkingInfoDialog
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.dalsavik.driver.utils.UtilsForLocationPermission
import com.dalsavik.driver.utils.UtilsVehicles
import com.squareup.picasso.Picasso

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call

import com.dalsavik.driver.utils.enqueueSound

class TicketFragment : Fragment(), ActionCallback.CustomLifecycle, LocationProvider.NotifyLocationEvent {
    /**
     * Request code sent with the notification permission request in checkPermissionRequest.
     */
    private val REQUEST_CODE = 1402
    private lateinit var navController: NavController
    lateinit var binding: FragmentTicketParkingBinding
    private lateinit var mViewModel: BaseViewModel
    private lateinit var credentials: CredentialsManager
    private lateinit var settings: SettingsManager
    /**
     * Countdown to the ticket's limit, built only in starTime; cancelTimer checks isInitialized
     * because a fragment that never reached starTime has none.
     */
    lateinit var timer: CountDownTimer
    /**
     * Countdown until a waiting ticket starts, built only in waitTime, which hands over to
     * starTime when it ends.
     */
    lateinit var countDown: CountDownTimer
    lateinit var vehicleData: VehicleRequest
    /**
     * Ticket the running timers were built from; dataResult compares its timeParking with the
     * fresh server copy to decide whether to rebuild them.
     */
    lateinit var ticketData: Ticket

    private var snackbar: Snackbar? = null

    private lateinit var locationProvider: LocationProvider

    /**
     * Shared by both timers and processTicket: each tick keeps the state it saw before and fades
     * the colors only when the value has changed.
     */
    var currentState = ParkingState.ACTIVE
    /**
     * Indexed by ParkingState ordinal, which equals position for every entry, so this order must
     * match the enum: active, warning, overtime, waiting, then accent for DEFAULT_BLUE.
     */
    private val stateColors = intArrayOf(R.color.parking_active,
        R.color.parking_warning, R.color.parking_overtime, R.color.parking_waiting,R.color.accent)
    /**
     * Request code for the system location settings screen opened from the location snackbars.
     */
    private val LOCATION_REQUEST = 1015
    private var alertDialog: AlertDialog? = null

    /**
     * position mirrors ordinal for every entry, and callers of changeBackgroundColors pass either
     * one as an index into stateColors.
     */
    enum class ParkingState(val position: Int) {
        ACTIVE(0),
        WARNING(1),
        OVERTIME(2),
        WAITING(3),
        DEFAULT_BLUE(4)
    }

    /**
     * Builds the helpers later callbacks rely on; the view model comes from the activity scope, so
     * it is shared with other fragments of the same activity, and the location provider reports
     * back through this fragment's locationUpdate, locationDisabled and locationTimeout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(activity!=null){
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            mFirebaseAnalytics.setCurrentScreen(requireActivity(), screenName(), javaClass.simpleName);
        }

        locationProvider = LocationProvider(context, this)
        mViewModel = ViewModelProvider(requireActivity())[BaseViewModel::class.java]
        credentials = CredentialsApi(context)
        settings = SettingsApi(context)
    }

    override fun onStarted() = Unit
    fun screenName(): String {
        return "Ticket"
    }
    /**
     * With no current ticket the screen leaves at once; otherwise the stored ticket drives
     * processTicket, which starts the matching countdown and sets the first colors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        val ticketData = TicketManager.get(context).current()
        if(ticketData==null){
            navigateHome()
         }else {
            this.ticketData = ticketData
            processTicket(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTicketParkingBinding.inflate(inflater, container, false)
        sync.reset()
        // A missing ticket sends the user home here and again in onViewCreated; navigateHome
        // checks the action against the current destination, so a repeated call only logs a
        // warning.
        if( TicketManager.get(App.CONTEXT).current()==null){
            navigateHome()
        }
        // The timer overlay starts hidden; waitTime and onProgressFinish make it visible again.
        binding.layoutTimerWarning.visibility = View.GONE
        binding.layoutTimerOpacityCar.visibility = View.GONE
        binding.imgTicketStatus.visibility = View.GONE

        checkPermissionRequest()
        return binding.root
    }
    override fun onPause() {
        super.onPause()
        // Stops the vehicle request while paused; onResume always starts a fresh one.
        sync.cancel()
    }
    override fun onDestroyView() {
        sync.cancel()
        // onViewCreated builds the timers again for the next view.
        cancelTimer()
        super.onDestroyView()

    }
    /**
     * Dismisses the close dialog so it does not outlive the screen, stops location updates started
     * from the map button, and hides the host activity's alarm button; the cast assumes the host
     * is MainActivity.
     */
    override fun onStop() {
        sync.cancel()
        super.onStop()
        alertDialog?.dismiss()

        locationProvider.stopLocationUpdates()
        (activity as MainActivity).binding.apply {
            btnAlarm.visibility=View.GONE
        }
    }

    /**
     * Only Android 13 and later require a runtime grant for posting notifications, so older
     * versions skip the whole check.
     */
    private fun checkPermissionRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // In an educational UI, explain why your app needs the notification permission before
                    // requesting permission again.
                    androidx.appcompat.app.AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.error_notification_not_activated_title))
                        .setMessage(getString(R.string.error_notification_not_activated_message))
                        .setPositiveButton(android.R.string.yes) { _, _ ->
                            // Prompt for permission
                            requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                REQUEST_CODE
                            )
                        }.show()

                } else {

                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        REQUEST_CODE
                    )
                }
            }
        }
    }

    /**
     * Close-ticket request; its callbacks are the fragment's own onStarted, onFinished and
     * onFailure, and the returned flag is passed to tickedClosed.
     */
    private val ticket: ActionDefinition<Boolean> = NetworkAction(this) {
        tickedClosed(it!!)
    }
    private fun hideErrorScreen() {
        binding.viewError.layoutError.visibility = View.GONE
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showErrorScreen(t: Throwable) {
        val parkingState=ParkingState.DEFAULT_BLUE
        view?.let { changeBackgroundColors(null,parkingState.ordinal, it) }

        binding.viewError.layoutError.visibility = View.VISIBLE
        binding.viewError.button.setOnClickListener {
            getDefaultVehicle()
        }
        if ((t as ResponseException).message.equals("CONNECTION")) {
            binding.viewError.textView.visibility = View.VISIBLE
        } else {
            binding.viewError.textView.visibility = View.GONE
            val message = t.message
            if(message!=null) {
                mViewModel.common(
                    message,
                    t.description,
                    this@TicketFragment
                )
            }
        }
    }

    /**
     * Handles a vehicle response from sync: remembers the vehicle, saves its subscription, and
     * refreshes the host toolbar and drawer only while the fragment is attached.
     */
    private fun dataResult(result: VehicleRequest?) {
        result?.let { vehicleData = it
            context?.apply { PreferencesRepo.getInstance().setSuscription(this, it.suscription) }

        }
        if(isAdded)
        (activity as MainActivity).apply {
            configureToolbar(result)
            configureDrawer(result)
        }

        if (result?.ticket != null) {
            TicketManager.get(context).setCurrent(result?.ticket)
            // Only a changed timeParking rebuilds the timers: if the server reports 1,800,000 ms
            // while the timers were built for 1,200,000 ms, both are cancelled and processTicket
            // starts over from the new ticket.
            if (this::ticketData.isInitialized) {
                if (TicketManager.get(context).current() !=null
                    && TicketManager.get(context).current().timeParking != ticketData.timeParking) {
                    ticketData = TicketManager.get(context).current()
                    cancelTimer()
                    view?.let { processTicket(it) }
                }
            }

            setTicketData()
            binding.container.visibility = View.VISIBLE
            binding.viewProgress.progressIndicator.visibility = View.GONE
        } else {
            TicketManager.get(context).clean()
            tickedClosed(true)
        }
    }

    /**
     * Run by getDefaultVehicle; onStarted hides any earlier error screen, onFailure shows the
     * error screen and then reports e.information, and a null result is ignored.
     */
    val sync: ActionDefinition<VehicleRequest> = NetworkAction(object :
        ActionCallback.CustomLifecycle {
        override fun onStarted() {
            hideErrorScreen()
        }

        override fun onFailure(t: Throwable) {
            showErrorScreen(t)
            val e = (t as ResponseException)
            val message = e.message
            if (message != null) {
                mViewModel.common(
                    message,
                    e.information,
                    this@TicketFragment
                )
            }
        }

        override fun onFinished() {
        }
    }) { result -> if (result != null) dataResult(result) }

    /**
     * Fills the ticket card and vehicle image from the stored ticket and the selected vehicle;
     * returns true when either is missing and nothing was drawn, false after filling everything.
     */
    private fun setTicketData(): Boolean {
        binding.closeTicket.setOnClickListener{ showConfirmationDialog() }

            val ticket = TicketManager.get(context).current()
        // Every formatter is set to UTC, so times are shown as the ticket values read in UTC, not
        // shifted to the device's zone.
        val timeZone = TimeZone.getTimeZone("UTC")
        val dateFormat = SimpleDateFormat("EEE, d MMM  HH:mm", Locale.getDefault())

        val dateFormatHours = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())

        dateFormatHours.setTimeZone(TimeZone.getTimeZone("UTC"))

        val dateFormatDay = SimpleDateFormat("d MMM", Locale.getDefault())
        dateFormatDay.setTimeZone(timeZone)
        dateFormat.setTimeZone(timeZone)


        val vehicle = VehicleManager.get(context).selected()




        ticket?: return  true
        vehicle ?: return true

        binding.cardViewLayout.areaName.text=ticket.areaCode
        binding.cardViewLayout.areaAddress.text=ticket.areaAddress
        // The ticket_time string receives the day and month of the limit, then the clock times of
        // start and limit, each rendered with the formatters above.
        binding.timeParking.text=getString(R.string.ticket_time,dateFormatDay.format(ticket.timeLimit),dateFormatHours.format(ticket.timeStart),dateFormatHours.format(ticket.timeLimit))
        binding.timeParking.textAlignment=View.TEXT_ALIGNMENT_CENTER
        // Location updates start only when permission is already held; the first fix arrives in
        // locationUpdate, which opens directions to the area.
        binding.cardViewLayout.imgOpenMap.setOnClickListener {
            if (UtilsForLocationPermission.hasPermissionForLocation(requireActivity(),false)) {
                locationProvider.startLocationUpdates()
            }
        }

        binding.info.setOnClickListener {
            ParkingInfoDialog().show(this.parentFragmentManager,"")
        }
        // Refreshes ticketData from the manager so the next dataResult compares against the ticket
        // now on screen.
        ticketData = TicketManager.get(context).current()
        Picasso.get().load(ticket?.areaPhoto).placeholder(R.drawable.placeholder_area).into(binding.cardViewLayout.areaImage)

        binding.cardViewLayout.areaName.text = ticket.areaCode
        binding.cardViewLayout.areaCity.text = ticket.cityName
        binding.cardViewLayout.areaAddress.text = ticket.areaAddress
        binding.cardViewLayout.title.text = ticket.areaType
        binding.cardViewLayout.imgCityLogo.bindImageFromUrlFit(ticket.cityLogo)
        binding.cardViewLayout.imgAreaLogo.loadSvg(ticket.areaIcon)
        binding.cardViewLayout.imgAreaLogo.setScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.apply {

            // Without a photo the drawn vehicle image is shown inside its container; with one the
            // photo view is used; both go through UtilsVehicles.setImageVehicle, only the target
            // view differs.
            if (vehicle.photo.isNullOrEmpty()) {
                imgCarPhoto.visibility = View.GONE
                imgCarContainer.visibility = View.VISIBLE
                UtilsVehicles.setImageVehicle(vehicle, imgCar, requireContext())


            } else {
                imgCarPhoto.visibility = View.VISIBLE
                imgCarContainer.visibility = View.GONE
                UtilsVehicles.setImageVehicle(vehicle, binding.imgCarPhoto, requireContext())

            }
        }

        return false
    }


    /**
     * Re-enables the close button, which closeTicket disables, before fetching fresh vehicle and
     * ticket data.
     */
    override fun onResume() {
        super.onResume()
        binding.closeTicket.setEnabled(true)
        (activity as MainActivity).setSelectedHomeInTab()

        getDefaultVehicle()
    }

    /**
     * Hides the content behind the progress indicator until dataResult shows the container again;
     * also serves as the retry action of the error screen.
     */
    private fun getDefaultVehicle() {
        sync.reset()
        binding.container.visibility = View.GONE
        binding.viewProgress.progressIndicator.visibility = View.VISIBLE
        val getDefaultRequest = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java).getDefaultVehicleInfo()
        sync.performAction(getDefaultRequest)
    }

    /**
     * For a waiting ticket waitTime has already set currentState to WAITING when the colors are
     * painted; for a started ticket currentState keeps its earlier value, ACTIVE on a new
     * fragment, because the first tick has not run yet.
     */
    private fun processTicket(view: View){
        if(ticketData.isStarted) {
            starTime(ticketData)
            binding.info.visibility=View.GONE
        }
        else {
            waitTime(ticketData)
            binding.info.visibility=View.VISIBLE
        }
        changeBackgroundColors(null,currentState.position,view)
    }

    /**
     * Counts down ticket.timeTostart milliseconds in one-second ticks behind a pause icon and the
     * regulation title. When it ends the overlay is hidden, the colors fade from warning to
     * active, and starTime begins the parking countdown with the same ticket.
     */
    fun waitTime(ticket: Ticket){
        currentState = ParkingState.WAITING
        view?.let { changeBackgroundColors(null, ParkingState.WAITING.ordinal,it) }
        binding.layoutTimerWarning.visibility=View.VISIBLE
        binding.layoutTimerOpacityCar.visibility=View.VISIBLE
        // Converts 25 dp to pixels with rounding: at density 2.0, 25 × 2 + 0.5 = 50.5, truncated
        // to 50 px.
        val padding = (25 * resources.displayMetrics.density + 0.5f).toInt()

        binding.layoutTimerOpacityCar.setPadding(padding, padding, padding, padding)

        binding.imgTicketStatus.visibility=View.VISIBLE
        binding.imgTicketStatus.setImageDrawable(resources.getDrawable(R.drawable.ic_pause))
        binding.textviewTimerWarning.text= getText(R.string.dialogRegulationTitle)
        binding.countdownMinutes.visibility=View.VISIBLE
        val timerWarning = settings.load().minutes * 60000
        countDown = object: CountDownTimer(ticket.timeTostart,1000) {

            override fun onTick(millisUntilFinished: Long) {
                Log.d("TOSTAR",millisUntilFinished.toString())
                val lastState=currentState

                binding.apply {
                    circleView.setValueAnimated(millisUntilFinished)
                    // Splits the remaining time: 3,725,000 ms gives 1 hour, then 125,000 ms left,
                    // 2 minutes, 5,000 ms left, 5 seconds, shown as "1:02:05"; under an hour only
                    // "02:05" is shown.
                    val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
                    var countDownTime = (millisUntilFinished - (hours * (1000 * 60 * 60))).toInt()
                    val minutes = countDownTime / (1000 * 60)
                    countDownTime -= minutes * (1000 * 60)
                    val seconds = countDownTime / 1000

                    val remainingValue = if (hours > 0) {
                        val formattedMinutes = if (minutes < 10) "0$minutes" else minutes
                        val formattedSeconds = if (seconds < 10) "0$seconds" else seconds
                        "$hours:$formattedMinutes:$formattedSeconds"
                    } else {
                        val formattedMinutes = if (minutes < 10) "0$minutes" else minutes
                        val formattedSeconds = if (seconds < 10) "0$seconds" else seconds
                        "$formattedMinutes:$formattedSeconds"
                    }
                    countdownMinutes.text = remainingValue


                    if (lastState != currentState){
                        view?.let { changeBackgroundColors(lastState.ordinal, currentState.ordinal, it) }
                    }
                }
            }

            override fun onFinish() {
                binding.apply {
                    info.visibility=View.GONE
                    layoutTimerWarning.visibility=View.GONE
                    layoutTimerOpacityCar.visibility=View.GONE
                    imgTicketStatus.visibility=View.GONE
                }
                // Fades from the warning color to active just before starTime paints active again.
                view?.let { changeBackgroundColors(ParkingState.WARNING.ordinal,ParkingState.ACTIVE.ordinal,it) }
                starTime(ticket)
            }
        }

        countDown.start()
    }
    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    /**
     * Cancels whichever countdowns exist; called on destroy and after closing so no tick touches
     * views that are gone.
     */
    private fun cancelTimer() {
        if(this::timer.isInitialized){
            timer.cancel()
        }
        if(this::countDown.isInitialized){
            countDown.cancel()
        }
    }

    /**
     * Counts down the rest of the allowed time: with maxTime 7,200,000 and timeParking 5,400,000
     * the timer runs 1,800,000 ms and the circle starts a quarter full. Each tick updates the
     * circle and text and switches between active and warning; when it ends onProgressFinish shows
     * the overtime.
     */
    fun starTime(ticket: Ticket) {
        view?.let { changeBackgroundColors(null, ParkingState.ACTIVE.ordinal, it) }

        val displayMetrics = requireActivity().resources?.displayMetrics ?: return

        // Converts 15 dp to pixels, a smaller padding than the 25 dp used while waiting.
        val padding = (15 * displayMetrics.density + 0.5f).toInt()
        binding.layoutTimerOpacityCar.setPadding(padding, padding, padding, padding)

        val remainingTime = ticket.maxTime - ticket.timeParking

        binding.circleView.maxValue = ticket.maxTime
        binding.circleView.value = remainingTime

        // Warning threshold from settings, minutes times 60,000: a setting of 10 gives 600,000 ms.
        val timerWarning = settings.load().minutes * 60000

        timer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val lastState = currentState

                binding.circleView.setValueAnimated(millisUntilFinished)

                val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
                var countDownTime = (millisUntilFinished - (hours * (1000 * 60 * 60))).toInt()
                val minutes = countDownTime / (1000 * 60)
                countDownTime -= minutes * (1000 * 60)
                val seconds = countDownTime / 1000

                val remainingValue = if (hours > 0) {
                    val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
                    val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
                    "$hours:$formattedMinutes:$formattedSeconds"
                } else {
                    val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
                    val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
                    "$formattedMinutes:$formattedSeconds"
                }

                binding.countdownMinutes.text = remainingValue

                // With a 10-minute setting, ticks above 600,000 ms stay ACTIVE; the first tick at
                // or below it switches to WARNING and fades the colors once.
                currentState = if (millisUntilFinished <= timerWarning) {
                    ParkingState.WARNING
                } else {
                    ParkingState.ACTIVE
                }

                if (lastState != currentState) {
                    view?.let { changeBackgroundColors(lastState.ordinal, currentState.ordinal, it) }
                }
            }
            @SuppressLint("SuspiciousIndentation")
            override fun onFinish() {
                // Overtime already accrued when the timer was built. If timeParking exceeded
                // maxTime, remainingTime is negative and CountDownTimer.start calls onFinish at
                // once: timeParking 7,290,000 against maxTime 7,200,000 gives a diff of 90,000, so
                // the chronometer starts at +01:30.
                val diff =  ticket.timeParking-ticket.maxTime

                onProgressFinish(diff)

                // Fades from the state the last tick left, then records OVERTIME so later
                // comparisons start from it.
                view?.let { changeBackgroundColors(currentState.ordinal, ParkingState.OVERTIME.ordinal,it) }
                currentState=ParkingState.OVERTIME

            }
        }

        timer.start()
    }
    /**
     * The dialog cannot be dismissed by tapping outside; "yes" plays the end sound when enabled
     * and runs closeTicket. Button colors are set after show because AlertDialog creates its
     * buttons only then, and the dialog is kept so onStop can dismiss it.
     */
    private fun showConfirmationDialog() {

        if (context != null) {
            alertDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.parking_active_dialog_close_ticket_title)
                .setMessage(R.string.parking_active_dialog_close_ticket_message)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    if (context != null) {
                        val settingsApi= SettingsApi(requireContext())

                        if(settingsApi.soundEnabled()){
                            enqueueSound(R.raw.flic_sound_parking_ended, requireContext())
                        }
                        closeTicket()
                        dialog.dismiss()
                    }
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()

            alertDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))

            alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.accent
                )
            )
        }
    }

    /**
     * Runs only for a true result: removes notifications and the alarm of the selected vehicle,
     * clears its ticket, updates the rate counter, paints the neutral blue and navigates home once
     * the fragment is resumed.
     */
    private fun tickedClosed(result: Boolean) {
        if (result) {
            val vehicle = VehicleManager.get(context).selected()

            AlarmController.removeNotificaions(context)
            AlarmController.cancelAlarm(context, vehicle.id)
            VehicleManager.get(context).clearTicket()
            settings.updateRateCounter()
            lifecycleScope.launchWhenResumed {
                navigateHome()
            }
            val parkingState=ParkingState.DEFAULT_BLUE
            view?.let { changeBackgroundColors(null, parkingState.ordinal, it) }

        }
    }

    /**
     * Navigates only when the current destination owns the ticket-to-home action, so a call after
     * the screen has already left logs a warning instead of throwing; an IllegalArgumentException
     * from navigate is logged as well.
     */
    private fun navigateHome() {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        val action = TicketFragmentDirections.actionTicketFragmentToHomeFragment()

        if (currentDestination?.getAction(action.actionId) != null) {
            try {
                navController.navigate(action)
            } catch (e: IllegalArgumentException) {
                Log.e("NavigationError", "Error navigating to HomeFragment", e)
            }
        } else {
            Log.w("NavigationWarning", "Navigation action is not valid from the current destination")
        }
    }


    /**
     * Sends the close request for the stored ticket as a non-widget close and returns early when
     * there is none. The button stays disabled until onFinished so a second tap cannot send a
     * second request. Analytics records the stop event, and the timers are cancelled right away
     * without waiting for the server's answer.
     */
    private fun closeTicket() {
        if(activity!=null){
            val notificationManager = requireActivity().applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(55)
        }


        val ticket = TicketManager.get(context).current() ?: return
        val body = TicketDelete()
        body.id = ticket.id
        body.isWidget = false

        val request = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java).close(body)
        binding.closeTicket.setEnabled(false)
        this.ticket.performAction(request)


        if(isAdded && getActivity()!=null){
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            mFirebaseAnalytics.setCurrentScreen(requireActivity(), "Parking", javaClass.simpleName);
            mFirebaseAnalytics.logEvent(getString(R.string.stop_park),null)
        }

        cancelTimer()
    }

    /**
     * Called when the close request ends; re-enables the button disabled in closeTicket.
     */
    override fun onFinished() {
        binding.closeTicket.setEnabled(true)

    }

    /**
     * Reports close failures through the shared view model; expects a ResponseException with a
     * non-null message.
     */
    override fun onFailure(t: Throwable) {
        t as ResponseException
        mViewModel.common(
            t.message!!,
            t.information,
            this
        )
    }
    @SuppressLint("WrongConstant")
    fun onProgressFinish(parked: Long) {

        if(parked>0) {
            binding.countdownOvertime.base= SystemClock.elapsedRealtime() - (parked)
        }
        else {
            binding.countdownOvertime.base= SystemClock.elapsedRealtime()

        }
        binding.countdownOvertime.format="+%s"
        binding.countdownOvertime.start()

        binding.countdownMinutes.visibility=View.GONE
        binding.layoutTimerWarning.visibility=View.VISIBLE
        binding.layoutTimerOpacityCar.visibility=View.VISIBLE

        binding.imgTicketStatus.visibility=View.VISIBLE
        if(isAdded) {
            binding.imgTicketStatus.setImageDrawable(
                (resources.getDrawable(
                    R.drawable.ic_exclamation
                ))
            )
            binding.closeTicket.text=getString(R.string.parking_active_finish_parking_overtime)
            binding.textviewTimerWarning.text = getText(R.string.timeOut)
        }

        binding.parkingBoxOvertime.visibility=View.VISIBLE

    }

    companion object {
        @JvmStatic
        fun instance(): Fragment = TicketFragment()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun changeBackgroundColors(startColor:Int?,endColor: Int,view: View) {
        if (startColor == null) {

                view.post {
                    val currentActivity = activity
                    if (currentActivity != null && currentActivity.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.RESUMED
                        )
                    ) {
                        currentActivity.apply {

                            (this as MainActivity).binding.mainToolbar.setBackgroundColor(
                                currentActivity.getColor(
                                    stateColors[endColor]
                                )
                            )
                            // The neutral state keeps the content white while the toolbar takes
                            // the accent color.
                            if(endColor == ParkingState.DEFAULT_BLUE.ordinal) {
                                this@TicketFragment.binding.container.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                )
                            }else{
                                this@TicketFragment.binding.container.setBackgroundColor(
                                    currentActivity.getColor(
                                        stateColors[endColor]
                                    )
                                )

                            }

                            Unit
                        }
                    }
                }


        } else {

            // The same two color drawables feed both transitions, one for the content and one for
            // the toolbar.
            val drawables = arrayOf<Drawable?>(
                ContextCompat.getDrawable(requireContext(), stateColors[startColor]),
                ContextCompat.getDrawable(requireContext(), stateColors[endColor])
            )
            val transitionDrawable = TransitionDrawable(drawables)

            val transitionDrawableToolbar = TransitionDrawable(drawables)
            view.post {
                val currentActivity = activity
                if (currentActivity != null && currentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    currentActivity.apply {
                        this@TicketFragment.binding.container.background = transitionDrawable
                        (this as MainActivity).binding.mainToolbar.background = transitionDrawableToolbar
                        transitionDrawable.startTransition(600)
                        transitionDrawableToolbar.startTransition(600)
                    }

                }
            }
        }

        // The status bar always takes the end color directly, even in the fading branch.
        view.post{
            val currentActivity = activity
            if (currentActivity != null && currentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val window = requireActivity().window
                 EdgeToEdgeUtils.setStatusBarColor(requireActivity(),resources.getColor(stateColors [endColor], null))


            }
        }
    }
    /**
     * Shows an indefinite snackbar whose action opens the system location settings, only while the
     * fragment is still attached.
     */
    override fun locationDisabled() {
        val callGPSSettingIntent =  Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        val container = binding.container
        snackbar = Snackbar.make(container, R.string.enable_location, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.menu_option_settings) {

                if(isAdded) {
                    startActivityForResult(callGPSSettingIntent, LOCATION_REQUEST)
                }
            }
        snackbar!!.setActionTextColor(Color.RED)
        snackbar!!.show()
    }




    /**
     * Same prompt as locationDisabled, with the timeout message.
     */
    override fun locationTimeout() {
        val callGPSSettingIntent =  Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        val container = binding.container
        snackbar = Snackbar.make(container, R.string.location_timeout, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.menu_option_settings) {

                if(isAdded) {
                    startActivityForResult(callGPSSettingIntent, LOCATION_REQUEST)
                }
            }
        snackbar!!.setActionTextColor(Color.RED)
        snackbar!!.show()

    }

    override fun locationAvailable() {
    }

    /**
     * Stops updates after the first fix so one tap opens one map, then builds a maps directions
     * address from the device position to the selected area, using 0 for each area coordinate when
     * no area is selected, and lets the user pick the app in a chooser.
     */
    override fun locationUpdate(currentLocation: Location?) {
        val area = AreaManager.get(context).selected()
        locationProvider.stopLocationUpdates()

        var uri: String = "http://maps.google.com/maps?hl=en&saddr=" + currentLocation?.latitude + "," + currentLocation?.longitude + "&daddr=" + (area?.latitude ?: 0) + "," + (area?.longitude ?: 0)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        val chooser = Intent.createChooser(intent, "Select an application")
        startActivity(chooser)
    }
}
