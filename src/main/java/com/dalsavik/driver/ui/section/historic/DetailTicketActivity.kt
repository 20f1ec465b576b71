/*
 * Shows the details of one parking ticket and lets the user download its printable document.
 * onCreate reads the ticket id from the launching intent and sets up the toolbar. loadTicket then
 * builds the detail request and hands it to the NetworkAction in `ticket`, whose result lambda
 * fills the views through ticketResult. The activity is passed to that action and implements the
 * CustomLifecycle callbacks, which toggle the progress overlay and react to failures. The stored
 * idTicket is shared by the initial load and by the download action in the toolbar menu.
 */
package com.dalsavik.driver.ui.section.historic

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsavik.driver.R
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.ActionDefinition
import com.dalsavik.driver.base.BaseActivity
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.network.ApiProvider
import com.dalsavik.driver.network.ResponseException
import com.dalsavik.driver.network.RestInterface
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.credentails.CredentialsManager
import com.dalsavik.driver.ui.common.FragmentProvider
import com.dalsavik.driver.ui.version.UpdateMandatoryFragment
import com.dalsavik.driver.utils.EdgeToEdgeUtils
import com.dalsavik.driver.utils.Utils
import com.dalsavik.driver.utils.UtilsForDates
import java.text.DateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

class DetailTicketActivity :
    BaseActivity(), ActionCallback.CustomLifecycle {

    companion object {
        /**
         * Intent extra key under which callers pass the ticket id; onCreate reads it as a String.
         */
        const val KEY_ID = "id"
        private val PERMISSION_REQUEST_WRITE_EXTERNAL = Random.nextInt(100)
        private const val ES = "es"
        /**
         * Relative print query prefix; loadPDF appends "ticketId=<id>", so id "42" gives
         * "ticket/print?ticketId=42".
         */
        private const val PATH = "ticket/print?"

    }

    /**
     * Runs the detail request; its result lambda forwards the fetched Ticket to ticketResult for
     * rendering.
     */
    private val ticket: ActionDefinition<Ticket> = NetworkAction(this) { ticketResult(it) }

    /**
     * Assigned in onCreate before loading starts; onStarted and onFinished dereference it with !!,
     * so it must be set before the first request callback.
     */
    private var progress: FrameLayout? = null
    /**
     * Must be initialised before loadTicket, because ApiProvider is built from it.
     */
    private lateinit var credentials: CredentialsManager

    /**
     * Kept for the download path; if the extra is absent it stays null, and the interpolated path
     * and file name contain the text "null".
     */
    private var idTicket: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentials = CredentialsApi(this)
        setContentView(R.layout.screen_ticket_detail)
        FirebaseAnalytics.getInstance(this)
            .setCurrentScreen(this, "Parking Detail", javaClass.simpleName)
        // Looked up before loadTicket runs, so the progress callbacks have a view to show and
        // hide.
        progress = findViewById(R.id.progressIndicator)
        val toolbarMain = findViewById<Toolbar>(R.id.toolbar)
        val titleToolbar = findViewById<TextView>(R.id.title)
        setSupportActionBar(toolbarMain)
        titleToolbar.setText(R.string.parking_detail_title)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.icon_close_light)
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        //extras
        idTicket = intent.getStringExtra(KEY_ID)
        // The request is issued from onCreate, so it runs again each time the activity is
        // recreated.
        loadTicket(idTicket)

        EdgeToEdgeUtils.setStatusBarColor(this, resources.getColor(R.color.accent, null))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vehicles_download, menu)
        // The menu icon may be null, hence the safe call before tinting it white.
        val icon = menu.findItem(R.id.download_file).icon
        icon?.setTint(ContextCompat.getColor(this, R.color.white))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the close icon set in onCreate and acts as back.
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
            return true
        }

        if (item.itemId == R.id.download_file) {
            loadPDF()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadPDF() {
        val title = getString(R.string.parking_detail_title)
        val path = "${PATH}ticketId=${idTicket}"
        // Download file name, e.g. id "42" gives "PKUN-42".
        val fileName = String.format("PKUN-%s", idTicket)
        Utils.downloadFile(this, title, path, fileName)
        // The toast appears right after the download is handed to Utils, not when it completes.
        Toast.makeText(this, R.string.message_download_in_procress, Toast.LENGTH_LONG).show()
    }

    private fun loadTicket(idTicket: String?) {
        // A service is created for each load from the current credentials, and the resulting call
        // is passed to the NetworkAction, which performs it.
        val callDetail = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)
            .detail(idTicket)
        ticket.performAction(callDetail)
    }

    private fun ticketResult(ticket: Ticket?) {
        // Short date and time in the device locale, but in UTC rather than the device time zone.
        val dateFormat =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val areaCode = findViewById<TextView>(R.id.areaCode)
        val areaCity = findViewById<TextView>(R.id.areaCity)
        val areaType = findViewById<TextView>(R.id.areaType)
        val areaAddress = findViewById<TextView>(R.id.areaAddress)
        val areaSchedule = findViewById<TextView>(R.id.areaTimetable)
        val timeStart = findViewById<TextView>(R.id.timeStart)
        val timeExit = findViewById<TextView>(R.id.timeExit)
        val timeExpiry = findViewById<TextView>(R.id.timeLimit)
        val timeMaximum = findViewById<TextView>(R.id.timeMax)
        val timeParking = findViewById<TextView>(R.id.timeParking)
        val vehicleName = findViewById<TextView>(R.id.vehicleName)
        val vehicleMatriculation = findViewById<TextView>(R.id.vehiclePlate)
        val vehicleType = findViewById<TextView>(R.id.vehicleType)
        val vehicleUsage = findViewById<TextView>(R.id.vehicleUsage)
        val vehicleSector = findViewById<TextView>(R.id.vehicleSector)

        // Assumes a non-null Ticket; a null result throws here, before any view is filled.
        vehicleName.text = ticket!!.brandModel
        vehicleMatriculation.text = ticket.plate

        // vehicleType is an index into the vehicle_types array and must lie within its bounds;
        // when null, the view keeps its layout text.
        ticket.vehicleType?.let {
            val spinnerValues = resources.getStringArray(R.array.vehicle_types)
            vehicleType.text = spinnerValues[it]
        }

        // sectorType indexes vehicle_sector in the same way; a null value leaves the view
        // unchanged.
        ticket.sectorType?.let {
            val spinnerValues = resources.getStringArray(R.array.vehicle_sector)
            vehicleSector.text = spinnerValues[it]
        }

        // Emissions Vehicle - Spain
        val vehicleEmissions = findViewById<LinearLayout>(R.id.vehicleBoxEmissions)
        val vehicleBoxSector = findViewById<LinearLayout>(R.id.vehicleBoxSector)
        // Emissions and sector only if country is Spain and if its not PMR
        if (!ES.equals(ticket.country, true)) {
            vehicleEmissions.visibility = View.GONE
        } else {
            val spainEmissionsData = findViewById<TextView>(R.id.vehicleEmissions)
            val spainEmissionsImage = findViewById<ImageView>(R.id.emissionType)
            // Emissions 0 shows the text field in place of the image; 1 to 4 hide the text and
            // pick a drawable; any other value hides the text and leaves the image as the layout
            // defines it.
            when (ticket.emissions) {
                0 -> {
                    spainEmissionsImage.visibility = View.GONE
                    spainEmissionsData.visibility = View.VISIBLE
                }

                else -> {
                    spainEmissionsData.visibility = View.GONE
                    when (ticket.emissions) {
                        1 -> {
                            spainEmissionsImage.setImageResource(R.drawable.emissions_b)
                        }

                        2 -> {
                            spainEmissionsImage.setImageResource(R.drawable.emissions_c)
                        }

                        3 -> {
                            spainEmissionsImage.setImageResource(R.drawable.emissions_e)
                        }

                        4 -> {
                            spainEmissionsImage.setImageResource(R.drawable.emissions_o)
                        }
                    }
                }

            }

        }

        // PMR takes precedence over usage: the sector box is hidden and usage shows the special
        // text.
        if (ticket.isPMR) {
            vehicleBoxSector.visibility = View.GONE
            vehicleUsage.setText(R.string.parking_detail_special)
        } else {
            // Usage 0 keeps the sector box visible, and 1 hides it; any other value, or null,
            // leaves the usage text and sector box as the layout defines them.
            ticket.usage?.let {
                when (it) {
                    0 -> {
                        vehicleUsage.setText(R.string.add_vehicle_professional)
                    }

                    1 -> {
                        vehicleUsage.setText(R.string.add_vehicle_particular)
                        vehicleBoxSector.visibility = View.GONE
                    }
                }
            }
        }

        // Runs last, so an authorized ticket replaces any usage text set above, including the PMR
        // text.
        if (ticket.isAuthorized) vehicleUsage.setText(R.string.authorized)


        // parking data
        val timeExitTicket = ticket.timeStart + ticket.timeParking
        val start = dateFormat.format(ticket.timeStart)
        val expiry = dateFormat.format(ticket.timeLimit)
        val exit = dateFormat.format(timeExitTicket)

        timeStart.text = start
        timeExit.text = exit
        timeExpiry.text = expiry

        areaCode.text = ticket.areaCode
        areaCity.text = ticket.cityName
        areaType.text = ticket.areaType
        areaAddress.text = ticket.areaAddress
        val schedule = ticket.timeTable
        val scheduleValue = UtilsForDates.textTimeTable(schedule, this)
        areaSchedule.text = scheduleValue

        // maxTime and timeParking are millisecond durations, turned into readable text by
        // UtilsForDates.
        val timeMax = UtilsForDates.textFromMillis(ticket.maxTime, this)
        timeMaximum.text = timeMax

        val timeCharged = UtilsForDates.textFromMillis(ticket.timeParking, this)
        timeParking.text = timeCharged

    }

    override fun onStarted() {
        // Relies on onCreate having assigned progress; otherwise the !! throws.
        progress!!.visibility = View.VISIBLE
    }

    override fun onFinished() {
        progress!!.visibility = View.GONE
    }


    override fun onFailure(message: Throwable) {
        // Casts every failure to ResponseException; any other Throwable raises ClassCastException
        // here.
        val exception = message as ResponseException
        // Only the "NewVersionMandatory" message opens the update dialog, with
        // exception.information passed as "version"; other failures show nothing from this method.
        if (exception.message == "NewVersionMandatory") {
            val fragment = FragmentProvider.create(UpdateMandatoryFragment.instance())
                .with("version", exception.information).provide() as DialogFragment
            fragment.show(supportFragmentManager, fragment.javaClass.name)
        }
    }

}
