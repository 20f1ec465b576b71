/*
 * Shows a bottom sheet for the selected parking area and vehicle and lets the driver start a
 * parking ticket there. onViewCreated reads both selections from AreaManager and VehicleManager,
 * fills the card and maps the area to one of four ParkingState values, which decides whether the
 * start button appears. The start button builds a TicketCreate and hands a Retrofit call to a
 * NetworkAction. Its success callback ticketCreated stores the ticket, schedules an expiry alarm
 * when exact alarms are permitted (or asks through system settings) and navigates to the ticket
 * screen. Location updates are used only to open a directions chooser from the current position to
 * the area.
 */
package com.dalsavik.driver.ui.areaDetail

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import com.dalsavik.driver.alarms.AlarmController
import com.dalsavik.driver.alarms.AlarmInfo
import com.dalsavik.driver.alarms.AlarmStore
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.base.SettingsManager
import com.dalsavik.driver.bindingadapters.bindImageFromUrlFit
import com.dalsavik.driver.databinding.DialogWithCheckboxBinding
import com.dalsavik.driver.databinding.FragmentParkingResultBinding
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.api.DetailParking
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.TicketCreate
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.datacollections.Emissions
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
import com.dalsavik.driver.ui.common.FragmentProvider
import com.dalsavik.driver.ui.common.LocationProvider
import com.dalsavik.driver.ui.common.loadSvg
import com.dalsavik.driver.ui.map.ForbbidenParkingFragment
import com.dalsavik.driver.ui.map.TimeParkingFragment
import com.dalsavik.driver.ui.vehicle.VehiclesScreen
import com.dalsavik.driver.utils.UtilsForDates
import com.dalsavik.driver.utils.UtilsForLocationPermission
import com.dalsavik.driver.utils.UtilsVehicles
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call

class AreaDetailFragment : BottomSheetDialogFragment(), ActionCallback.CustomLifecycle,
    LocationProvider.NotifyLocationEvent {
    /**
     * Request code passed to startActivityForResult when a snackbar opens the location settings
     * screen.
     */
    private val LOCATION_REQUEST = 1015
    /**
     * Holds the most recent location snackbar; each locationDisabled or locationTimeout call
     * replaces the reference with a new one.
     */
    private var snackbar: Snackbar? = null
    private lateinit var binding: FragmentParkingResultBinding
    /**
     * Obtained from the activity's ViewModelProvider, so the instance is shared with other
     * fragments of the same activity; here it only reports request failures.
     */
    private lateinit var mViewModel: BaseViewModel
    /**
     * Keeps the exact-alarm prompt so its buttons can be recoloured after show().
     */
    private var alertDialog: AlertDialog? = null
    private var location: Location? = null
    /**
     * These three are set in onCreate; reading them before that throws because they are lateinit.
     */
    private lateinit var locationProvider: LocationProvider
    private lateinit var credentials: CredentialsManager
    private lateinit var settings: SettingsManager

    // Para almacenar información del alarm en curso
    private var alarmInfo: AlarmInfo? = null

    /**
     * Starts the vehicle picker; the sheet dismisses itself right after launching it.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Opens the system exact-alarm settings page; its callback re-checks the permission and then
     * navigates to the ticket screen whether or not it was granted.
     */
    private lateinit var requestExactAlarmPermissionLauncher: ActivityResultLauncher<Intent>


    /**
     * Both launchers are registered here because registerForActivityResult must run while the
     * fragment is being created, before it is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog when called before onCreateDialog, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // The fragment is its own listener, so locationUpdate, locationDisabled and
        // locationTimeout below are driven by this provider.
        locationProvider = LocationProvider(context, this)
        credentials = CredentialsApi(context)
        settings = SettingsApi(context)
        mViewModel = ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data
            }
        }
        
        // Launcher para el intent de configuración de alarmas exactas
        requestExactAlarmPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Verificar si tenemos permiso para alarmas exactas después de volver de ajustes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // canScheduleExactAlarms exists only from API level S, hence the version guard;
                // below S this callback does nothing, which fits because ticketCreated launches
                // this intent only in its S-and-above branch.
                val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    // Programar la alarma si tenemos permiso
                    alarmInfo?.let { 
                        // alarmInfo was filled in ticketCreated before the prompt appeared, so the
                        // ticket, vehicle id and plate are still available after returning from
                        // settings.
                        AlarmController.programAlarm(requireContext(), it.ticket, it.vehicleId, it.vehiclePlate)
                    }
                    val action = AreaDetailFragmentDirections.actionAreaDetailToTicketFragment()
                    findNavController().navigate(action)
                } else {
                    // Mostrar mensaje de error y continuar sin alarma
                    Toast.makeText(requireContext(), getString(R.string.alarm_permission_denied), Toast.LENGTH_LONG).show()
                    val action = AreaDetailFragmentDirections.actionAreaDetailToTicketFragment()
                    findNavController().navigate(action)
                }
            }
        }
    }

    /**
     * Created together with the fragment instance, before onCreate. The fragment is passed as the
     * callback receiver, so onStarted, onFinished and onFailure below report this request's
     * progress, and a successful response is handed to ticketCreated.
     */
    private val ticket: ActionDefinition<Ticket> = NetworkAction<Ticket>(this) { ticketCreated(it) }


    /**
     * The vehicle-change row is offered only when there is a choice to make: with two or more
     * saved vehicles it shows, with zero or one it stays hidden and gets no click listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParkingResultBinding.inflate(inflater, container, false)
        
        // Hidden by default; only ParkingState.ABLE in assignState makes it visible, so every
        // other state leaves no way to start parking.
        binding.startParking.visibility = View.GONE
        val vehicles= VehicleManager.get(context).list()
        if (vehicles.size > 1) {
            binding.layoutChangeVehicle.visibility = View.VISIBLE
            binding.layoutVehicle.setOnClickListener {
                val intent = Intent(context, VehiclesScreen::class.java)
                resultLauncher.launch(intent)
                // The sheet closes as soon as the picker starts rather than staying open behind
                // it.
                dismiss()
            }
        } else {
            binding.layoutChangeVehicle.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * onPause cancels any request in flight and triggerParking disables the button, so both are
     * restored here to allow a fresh attempt after the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        binding.startParking.isEnabled = true
        ticket.reset()
    }

    override fun onStart() {
        super.onStart();
        // The as? cast returns early when the view has no ViewGroup parent; otherwise the sheet
        // container is stretched to full height.
        val parentView = requireView().parent as? ViewGroup ?: return
        parentView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ends up as the action bar height in pixels; if the theme does not resolve the attribute
        // it stays 0 and the sheet behaviour is left as it was.
        var height = 0
        val tv = TypedValue()
        if (requireActivity().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                tv,
                true
            )
        ) {
            // Converts the theme's dimension value to pixels for the current screen density.
            height =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            val bottomSheetDialog = dialog as? BottomSheetDialog
            bottomSheetDialog?.behavior?.apply {
                // Measures the content first so its natural height can be compared with the screen
                // before choosing how far the sheet opens.
                binding.mainLinearLayout.measure(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val heightRoot = binding.mainLinearLayout.measuredHeight
                val displaymetrics = DisplayMetrics()
                (this@AreaDetailFragment.context as Activity?)!!.windowManager.defaultDisplay.getMetrics(
                    displaymetrics
                )

                // Example: content 1200 px, action bar 168 px, screen 2000 px gives 1368 < 2000,
                // so the sheet opens fully expanded with its top 168 px below the screen top. When
                // content plus bar reach the screen height, the default behaviour is kept.
                if (heightRoot + height < displaymetrics.heightPixels) {
                    // expandedOffset only takes effect when isFitToContents is false, so this must
                    // be switched off first.
                    this.isFitToContents = false
                    this.expandedOffset = height
                    this.state = BottomSheetBehavior.STATE_EXPANDED
                }

            }
        }
        // Without both a selected area and a selected vehicle the method returns here, leaving the
        // card unfilled, the start button hidden and no close listener attached.
        val area = AreaManager.get(context).selected()
        val vehicle = VehicleManager.get(context).selected()
        if (vehicle == null || area == null) {
            return
        }
        // The listener captures the area and vehicle read just above, so later changes to the
        // managers' selection do not change what this button submits.
        binding.startParking.setOnClickListener { triggerParking(area, vehicle) }
        binding.closeButton.setOnClickListener { close(view) }
        Picasso.get().load(area.photo).placeholder(R.drawable.placeholder_area)
            .into(binding.cardViewLayout.areaImage)
        binding.cardViewLayout.areaName.text = area.areaCode
        binding.cardViewLayout.areaCity.text = area.cityName
        binding.cardViewLayout.areaAddress.text = area.areaAddress
        binding.cardViewLayout.title.text = area.areaType
        // Location updates start only when permission is already held; the directions chooser
        // opens later from locationUpdate, once a fix arrives.
        binding.cardViewLayout.imgOpenMap.setOnClickListener {
            if (UtilsForLocationPermission.hasPermissionForLocation(
                    requireActivity(),
                    false
                )
            ) {
                locationProvider.startLocationUpdates()
            }
        }

        // The badge is only ever made visible here, never hidden, so for non-demo areas its
        // visibility comes from the layout.
        if (area.demo!!) {
            binding.cardViewLayout.demoBadge.visibility = View.VISIBLE
        }
        binding.cardViewLayout.imgCityLogo.bindImageFromUrlFit(area.cityPhoto)
        binding.cardViewLayout.imgAreaLogo.loadSvg(area.areaIcon)

        // The order sets priority: a prohibition wins over a holiday, a holiday over an upcoming
        // regulation, and only when none applies is the area ABLE and its allowed duration shown.
        // An area that is both on holiday and has a next regulation shows VACATION.
        if (area.hasAnyProhibition()) {
            binding.parkingLimit.setText(R.string.state_forbbiden)
            assignState(ParkingState.FORBBIDEN, binding.parkingState, binding.startParking)
        } else if (area.IsOnHoliday) {
            binding.parkingLimit.setText(R.string.parking_state_unable)
            assignState(ParkingState.VACATION, binding.parkingState, binding.startParking)
        } else if (area.hasNextRegulation()) {
            binding.parkingLimit.setText(R.string.parking_exception_regulation)
            assignState(ParkingState.UNABLE, binding.parkingState, binding.startParking)
        } else {
            binding.parkingLimit.text = UtilsForDates.textFromMillis(area.duration, context)
            assignState(ParkingState.ABLE, binding.parkingState, binding.startParking)
        }

        // Both the holiday and the pending-regulation case show the date of the next regulation;
        // otherwise the area's timetable text is shown.
        if (area.hasNextRegulation() || area.IsOnHoliday) {
            binding.parkingTimetableLabel.setText(R.string.next_regulation)
            binding.parkingTimetableValue.text =
                UtilsForDates.dateMediumFromMillis(area.nextRegulation)
        } else {
            binding.parkingTimetableLabel.setText(R.string.zone_result_time)
            binding.parkingTimetableValue.text =
                UtilsForDates.textTimeTable(area.timeTable, context)
        }
        // Conditions and absolute prohibition share the same button; when both hold, the second
        // listener replaces the first, so the prohibition detail is what opens.
        if (area.hasConditions()) {
            binding.moreInformation.visibility = View.VISIBLE
            binding.moreInformation.setOnClickListener {
                openList(
                    area.isVehicleAuthorized,
                    area.parkingDetails
                )
            }
        }
        if (area.hasAbsoluteProhibition()) {
            binding.moreInformation.visibility = View.VISIBLE
            binding.moreInformation.setOnClickListener { openItem(area.forbiddenType) }
        }
        // When the dialog appears, the peek height is set to the sheet's real height so the
        // collapsed state still shows the whole sheet; requestLayout on the sheet's grandparent
        // makes the new peek apply.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                bottomSheetDialog.behavior.peekHeight = bottomSheet.height
                bottomSheet.parent.parent.requestLayout()
            }
        }
        configureVehicle()
        //ticket extend


        if (area.extendedTicketAllowed) {
            // Extension allowed: the section shows with an active switch, the subtitle formatted
            // with extendedTicketTime and the help text with the interval in days.
            binding.layoutTicketExtension.visibility = View.VISIBLE
            binding.separator2.visibility = View.VISIBLE
            binding.labelSubtitleExtend.text = getString(
                R.string.extend_ticket_allowed_subtitle,
                area.extendedTicketTime
            )
            binding.labelTitleHelp.text = getString(
                R.string.extend_ticket_help,
                area.extendedTicketTimeIntervalDays
            )
            binding.materialSwitch.isEnabled = true

        } else if (area.extendedTicketTimeIntervalDays > 0) {
            binding.layoutTicketExtension.visibility = View.VISIBLE
            binding.separator2.visibility = View.VISIBLE
            binding.labelSubtitleExtend.text = getString(
                R.string.extend_ticket_disabled_subtitle,
                area.extendedTicketTime
            )
            binding.labelTitleHelp.text = getString(
                R.string.extend_ticket_help,
                area.extendedTicketTimeIntervalDays
            )
            binding.materialSwitch.isEnabled = false
        } else {
            // The section is hidden, but triggerParking still reads the switch's checked state for
            // extendTicket.
            binding.layoutTicketExtension.visibility = View.GONE
            binding.separator2.visibility = View.GONE
        }

    }

    /**
     * Fills the toolbar from the selected vehicle: plate, model, an emission badge and the car
     * image. For the badge, the country is matched case-insensitively against the es, de and fr
     * tables. Each entry whose integer emission equals the vehicle's and that has an image sets
     * the badge. With no match, or any other country, the badge keeps the visibility the layout
     * gives it.
     */
    private fun configureVehicle() {
        val vehicle = VehicleManager.get(context).selected()
        if (vehicle !== null) {
            binding.toolbarPlate.text = vehicle.plate
            binding.toolbarCarName.text = vehicle.brandModel
            if (vehicle.emission === null || vehicle.emission == 0) {
                binding.toolbarCarEmision.visibility = View.GONE
            } else {
                if (vehicle.country.equals("es", true)) {
                    // Destructuring takes the third and fourth components of each entry: the
                    // integer emission and the image resource.
                    for ((_, _, integerEmission, image) in Emissions.es) {
                        if (integerEmission!! == vehicle.emission && image != null) {
                            binding.toolbarCarEmision.setImageResource(image)
                            binding.toolbarCarEmision.visibility = View.VISIBLE

                        }
                    }
                } else if (vehicle.country.equals("de", true)) {
                    for ((_, _, integerEmission, image) in Emissions.de) {
                        if (integerEmission!! == vehicle.emission && image != null) {
                            binding.toolbarCarEmision.setImageResource(image)
                            binding.toolbarCarEmision.visibility = View.VISIBLE
                        }
                    }
                } else if (vehicle.country.equals("fr", true)) {
                    for ((_, _, integerEmission, image) in Emissions.fr) {
                        if (integerEmission!! == vehicle.emission && image != null) {
                            binding.toolbarCarEmision.setImageResource(image)
                            binding.toolbarCarEmision.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // With no photo the image view is tinted with the dark primary colour before the
            // vehicle image is drawn into it.
            if (vehicle.photo.isNullOrEmpty()) {
                val color = ContextCompat.getColor(requireContext(), R.color.primary_dark)
                ImageViewCompat.setImageTintList(
                    binding.toolbarImgCar,
                    ColorStateList.valueOf(color)
                )
            }
            UtilsVehicles.setImageVehicleBlack(vehicle, binding.toolbarImgCar, requireContext())
        }
        val vehicles = VehicleManager.get(context).list()
        // Uses the same more-than-one-vehicle rule as the change row in onCreateView.
        if (vehicles.size > 1) {
            binding.layoutVehicle.visibility = View.VISIBLE
        } else {
            binding.layoutVehicle.visibility = View.GONE
        }
        // The pulse draws attention to the vehicle row and is cleared after 3000 ms through the
        // view's own message queue.
        val pulse = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse)

        binding.layoutVehicle.startAnimation(pulse)

        binding.layoutVehicle.postDelayed({
            binding.layoutVehicle.clearAnimation()
        }, 3000)

    }

    /**
     * Display states for the area; only ABLE exposes the start button.
     */
    enum class ParkingState() {
        ABLE,
        UNABLE,
        FORBBIDEN,
        VACATION,

    }

    /**
     * ABLE shows the start button and hides the state label. The other three leave the button
     * hidden, centre the label, give it a text and a grey or red background and, when sound is
     * enabled in settings, play a cue.
     */
    private fun assignState(state: ParkingState, areaState: TextView, park: Button) {
        when (state) {
            ParkingState.ABLE -> {
                park.visibility = View.VISIBLE
                areaState.visibility = View.GONE
            }
            ParkingState.UNABLE -> {
                if (SettingsApi(requireContext()).soundEnabled()) {
                    val parkingSound =
                        MediaPlayer.create(requireContext(), R.raw.flic_sound_no_ticket_needed)
                    // Each player is created for a single play and released when it completes, so
                    // no player outlives its sound.
                    parkingSound.setOnCompletionListener { it.release() }
                    parkingSound.start()
                }
                areaState.textAlignment = View.TEXT_ALIGNMENT_CENTER
                areaState.setText(R.string.parking_state_unable)
                areaState.setBackgroundResource(R.drawable.background_parking_state_gray)
            }
            ParkingState.FORBBIDEN -> {
                if (SettingsApi(requireContext()).soundEnabled()) {
                    val parkingSound =
                        MediaPlayer.create(requireContext(), R.raw.flic_sound_forbidden)
                    parkingSound.setOnCompletionListener { it.release() }
                    parkingSound.start()
                }
                areaState.textAlignment = View.TEXT_ALIGNMENT_CENTER
                areaState.setText(R.string.zone_prohibition)
                areaState.setBackgroundResource(R.drawable.background_parking_state_red)
            }
            ParkingState.VACATION -> {
                if (SettingsApi(requireContext()).soundEnabled()) {
                    val parkingSound =
                        MediaPlayer.create(requireContext(), R.raw.flic_sound_no_ticket_needed)
                    parkingSound.setOnCompletionListener { it.release() }
                    parkingSound.start()
                }
                areaState.textAlignment = View.TEXT_ALIGNMENT_CENTER
                areaState.setText(R.string.parking_excetion_holiday)
                areaState.setBackgroundResource(R.drawable.background_parking_state_gray)
            }
        }
    }

    /**
     * Cancelling here means no ticket result or location fix is delivered after the fragment
     * stops.
     */
    override fun onStop() {
        super.onStop()
        ticket.cancel()
        locationProvider.stopLocationUpdates()
    }

    /**
     * The request is cancelled on pause too; onResume resets the action so it can run again.
     */
    override fun onPause() {
        ticket.cancel()
        super.onPause()
    }

    private fun close(view: View) {
        dismiss()
    }

    /**
     * The details are copied into an ArrayList and serialised with Gson, because the arguments
     * carry the list as a JSON string alongside the authorisation flag.
     */
    private fun openList(isAuthorized: Boolean, details: List<DetailParking>?) {
        if (!isDetached) {
            val parkings = ArrayList(details)
            val detatilsString = Gson().toJson(parkings)
            val provider =
                FragmentProvider.create(TimeParkingFragment.instance())
                    .with(TimeParkingFragment.KEY_AUTHORIZED, isAuthorized)
                    .with(TimeParkingFragment.KEY_LIST, detatilsString)
            (provider.provide() as DialogFragment).show(
                requireFragmentManager(),
                TimeParkingFragment::class.java.name
            )
        }
    }

    /**
     * Shows the prohibition detail dialog for the given forbidden-type key.
     */
    private fun openItem(key: String?) {
        if (!isDetached) {
            val provider =
                FragmentProvider.create(ForbbidenParkingFragment.instance())
                    .with(ForbbidenParkingFragment.KEY_ITEM, key)
            (provider.provide() as DialogFragment).show(
                parentFragmentManager,
                ForbbidenParkingFragment::class.java.name
            )
        }
    }

    /**
     * Shows the message in a cancelable alert whose single OK button only dismisses it.
     */
    private fun openItemExtension(message: String) {
        if (!isDetached) {
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(message)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                .setCancelable(true)

            val alert = dialog.create()

            alert.show()
        }
    }

    /**
     * Builds the request body from the captured area and vehicle and starts the create-ticket
     * call.
     */
    private fun triggerParking(area: Area, vehicle: VehicleRequest) {
        val df: SimpleDateFormat
        df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // 'Z' is a literal in the pattern, not a zone field, so the formatter itself must be in
        // UTC for the suffix to hold. Example: 14:05:09.120 local time at UTC+2 is sent as
        // 12:05:09.120Z.
        df.timeZone = TimeZone.getTimeZone("UTC")
        val body = TicketCreate().apply {
            isFoundByBeacon = area.isFoundByBeacon
            date = df.format(Date())
            vehicleId = vehicle.id
            areaId = area.id
            isWidget = false
            // Read at tap time, so it follows the switch even when the extension section is hidden
            // or disabled.
            extendTicket = binding.materialSwitch.isChecked
            // 2 when the area was found by beacon, 1 otherwise.
            openedBy = if (area.isFoundByBeacon) 2 else 1
        }
        val retrofit = ApiProvider.get(credentials).retrofit
        val rest = retrofit.create(RestInterface::class.java)
        val call: Call<Ticket> = rest.create(body)
        // Disabled to block duplicate taps while the request runs; onFinished and onResume turn it
        // back on.
        binding.startParking.isEnabled = false
        // The outcome arrives through ticketCreated on success or onFailure on error.
        ticket.performAction(call)
    }

    /**
     * Returns without effect when the fragment has no context or no vehicle is selected. Otherwise
     * the ticket becomes current in both TicketManager and VehicleManager before any branch, so
     * every path below sees it. Areas without double validation play the start sound, handle the
     * alarm, navigate to the ticket screen, save the start time and log analytics.
     * Double-validation areas only move on to park-and-ride.
     */
    private fun ticketCreated(ticket: Ticket) {
        if (context == null) return
        val vehicle = VehicleManager.get(context).selected() ?: return
        TicketManager.get(context).setCurrent(ticket)
        VehicleManager.get(context).setCurrent(ticket)
        val area = AreaManager.get(context).selected();
        
        // Guardar información para programación posterior de alarma
        alarmInfo = AlarmInfo(ticket, vehicle.id, vehicle.plate)

        // doubleValidation decides between the direct ticket flow and the park-and-ride flow
        // further down.
        if (!area.doubleValidation) {
            if (SettingsApi(requireContext()).soundEnabled()) {
                val parkingSound =
                    MediaPlayer.create(requireContext(), R.raw.flic_sound_parking_started)
                parkingSound.setOnCompletionListener { it.release() }
                parkingSound.start()
            }
            
            // Android 12+ (API 31+): comprobar el permiso de alarmas exactas
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Same exact-alarm check as in the launcher callback in onCreate.
                val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    // Programar la alarma solo si tenemos permiso
                    alarmInfo?.let {
                        AlarmController.programAlarm(requireContext(), it.ticket, it.vehicleId, it.vehiclePlate)
                    }
                    val action = AreaDetailFragmentDirections.actionAreaDetailToTicketFragment()
                    findNavController().navigate(action)
                } else {
                    // Mostrar prompt para solicitar permiso
                    val askForAlarm = PreferencesRepo.getInstance().getAskForAlarm(requireContext())
                    // When the driver earlier chose not to be asked again, the ticket screen opens
                    // with no alarm scheduled.
                    if (!askForAlarm) {
                        val action = AreaDetailFragmentDirections.actionAreaDetailToTicketFragment()
                        findNavController().navigate(action)
                    } else {
                        // A prompt with a checkbox. Cancel, OK and dismissal each store
                        // askForAlarm = false when the box is ticked. The dismiss listener also
                        // runs after a button press, so the same value may be written twice.
                        val dialogView = DialogWithCheckboxBinding.inflate(requireActivity().layoutInflater)
                        val dialog = AlertDialog.Builder(requireContext())
                            .setView(dialogView.root)
                            .setTitle(getString(R.string.alarm_warning))
                            .setNegativeButton(
                                android.R.string.cancel
                            ) { _: DialogInterface?, _: Int ->
                                // Guardar preferencia si seleccionó "No volver a preguntar"
                                if (dialogView.checkBox.isChecked) {
                                    PreferencesRepo.getInstance().setAskForAlarm(App.CONTEXT, false)
                                }
                                // Cancel goes straight to the ticket screen without scheduling an
                                // alarm.
                                val action = AreaDetailFragmentDirections.actionAreaDetailToTicketFragment()
                                findNavController().navigate(action)
                            }
                            .setPositiveButton(
                                android.R.string.ok
                            ) { _: DialogInterface?, _: Int ->
                                // Guardar preferencia si seleccionó "No volver a preguntar"
                                if (dialogView.checkBox.isChecked) {
                                    PreferencesRepo.getInstance().setAskForAlarm(App.CONTEXT, false)
                                }

                                // Intent para abrir configuración de alarmas exactas en Android 12+
                                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                                // The package URI points the settings page at this app's own
                                // exact-alarm entry.
                                intent.data = Uri.parse("package:com.dalsavik.driver")
                                // Navigation is left to the launcher callback, which runs once the
                                // driver comes back from settings.
                                requestExactAlarmPermissionLauncher.launch(intent)

                            }
                            .setOnDismissListener {
                                // También guardar preferencia al cerrar el diálogo
                                if (dialogView.checkBox.isChecked) {
                                    PreferencesRepo.getInstance().setAskForAlarm(App.CONTEXT, false)
                                }
                            }
                            .show()
                        // getButton only returns the buttons after show(), which is why the
                        // colours are set afterwards.
                        alertDialog = dialog
                        
                        // Color del texto de los botones
                        alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.accent)
                        )
                        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.accent)
                        )
                    }
                }
            } else {
                // Para versiones anteriores a Android 12, programar siempre la alarma
                alarmInfo?.let {
                    // Below API level S no permission check is made and the alarm is always
                    // scheduled.
                    AlarmController.programAlarm(requireContext(), it.ticket, it.vehicleId, it.vehiclePlate)
                }
                val action = AreaDetailFragmentDirections.actionAreaDetailToTicketFragment()
                findNavController().navigate(action)
            }
            
            // Runs right after the branch above, even while the prompt may still be open. It saves
            // the device start time of the ticket that was just made current in TicketManager.
            AlarmStore.saveTicket(requireContext(), TicketManager.get(context).current().timeStartDevice)
            // Records the screen as "Parking" under this class's simple name and logs the
            // start-park event with no parameters.
            FirebaseAnalytics.getInstance(requireContext()).apply {
                setCurrentScreen(
                    requireActivity(),
                    "Parking",
                    this@AreaDetailFragment::class.java.simpleName
                )
            }.logEvent(getString(R.string.start_park), null)
        } else {
            // The double-validation path plays no sound, schedules no alarm and logs nothing. It
            // navigates to park-and-ride only when the area has a UUIDValidation, and otherwise
            // stays on this sheet.
            var action: NavDirections? = null
            if (area.UUIDValidation != null) {
                action = AreaDetailFragmentDirections.actionHomeToParkAndRide()
            }

            if (action != null)
                findNavController().navigate(action)
        }
    }

    /**
     * Nothing to do at start; triggerParking already disabled the button.
     */
    override fun onStarted() {}
    override fun onFinished() {
        // Re-enables the start button once the request ends so the driver can try again.
        binding.startParking.isEnabled = true
    }

    override fun onFailure(message: Throwable?) {
        // Failures are treated as ResponseException, and only one with a non-null description is
        // passed to the shared view model; others show nothing here.
        val exception = message as ResponseException
        val description = exception.description
        if (description != null) {
            mViewModel.common(description, exception.description, this)
        }
    }

    /**
     * No action needed; the directions flow continues in locationUpdate.
     */
    override fun locationAvailable() {

    }

    /**
     * An indefinite snackbar anchored to the sheet's layout; its action opens the location
     * settings only while the fragment is still added.
     */
    override fun locationDisabled() {
        val action = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        snackbar = Snackbar.make(binding.mainLayout, R.string.enable_location, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.menu_option_settings) { v: View ->
            if (isAdded) {
                startActivityForResult(action, LOCATION_REQUEST)
            }
        }
        snackbar?.setActionTextColor(Color.RED)
        snackbar?.show()

    }

    /**
     * Same as locationDisabled, but anchored to the activity's content view and with the timeout
     * text; with no activity it returns without showing anything.
     */
    override fun locationTimeout() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        val contentView = activity?.findViewById<View>(android.R.id.content) ?: return

        snackbar = Snackbar.make(contentView, R.string.location_timeout, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.menu_option_settings) { v: View ->
            if (isAdded) {
                startActivityForResult(intent, LOCATION_REQUEST)
            }
        }
        snackbar?.setActionTextColor(Color.RED)
        snackbar?.show()

    }

    override fun locationUpdate(currentLocation: Location?) {
        val area = AreaManager.get(context).selected();
        // Updates stop at the first fix, so one tap on the map icon opens one chooser.
        locationProvider.stopLocationUpdates()
        // String concatenation turns a null location into "null,null"; a missing area falls back
        // to 0 for each coordinate. Example: a fix at 40.1, -3.5 gives "40.1,-3.5".
        val saddr = "" + currentLocation?.latitude + "," + currentLocation?.longitude
        val daddr = "" + (area?.latitude ?: 0) + "," + (area?.longitude ?: 0)
        // Builds a maps web URL with the current position as start and the area as destination.
        val url = "http://maps.google.com/maps?hl=en&saddr=$saddr&daddr=$daddr"
        // The chooser lets the driver pick which installed app opens the directions.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Select an application"))

    }
}
