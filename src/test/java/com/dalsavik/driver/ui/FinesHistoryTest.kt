/*
 * Robolectric tests of the fines tab (search, detail, payment, paged list), the parking history
 * and its PDF, and the fine report screen, all driven through MainActivity's navigation. A test
 * signs in with driver(), opens home and a bottom tab with openTab(), and then reads the current
 * destination through nav and its fragment through shown. view() and list() search inside that
 * fragment, so they are used after a navigation wait such as at(). Data is set up through the test
 * API and DriverApiServer, including moving the server clock to produce closed tickets. Results
 * are checked against screen texts, the server's fine state and the download manager shadow.
 */
package com.dalsavik.driver.ui

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalsavik.driver.R
import com.dalsavik.driver.TestSupport
import com.dalsavik.driver.TestSupport.waitUntil
import com.dalsavik.driver.base.BaseViewModel
import com.dalsavik.driver.model.api.PaymentIntentRequest
import com.dalsavik.driver.model.api.PaymentValidateRequest
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.model.api.TicketCreate
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.repository.RestRepository
import com.dalsavik.driver.server.DriverApiServer
import com.dalsavik.driver.ui.main.MainActivity
import com.dalsavik.driver.ui.section.historic.DetailReportActivity
import com.dalsavik.driver.ui.section.historic.DetailTicketActivity
import com.dalsavik.driver.ui.subscription.SubscriptionScreen
import com.dalsavik.driver.utils.UtilsForDates
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21-J24: fines (search, pay, history, report) and the parking history. */
@RunWith(RobolectricTestRunner::class)
class FinesHistoryTest {
    /**
     * One minute in milliseconds, used with the server clock and with ticket durations.
     */
    private companion object {
        const val MINUTE = 60_000L
    }

    /**
     * Set by openTab or a test. nav and shown throw if they are used before it is set.
     */
    private lateinit var activity: MainActivity

    @Before
    fun fresh() = TestSupport.fresh()

    @After
    fun settle() = TestSupport.settle()

    /**
     * A getter, so each use resolves the controller of the current activity.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.main_nav_host)
    /**
     * The fragment shown by the nav host. The !! throws while no destination fragment is primary
     * yet.
     */
    private val shown: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The driver of 1234BCD, on the plan given (null: free). */
    private fun driver(plan: String?) = TestSupport.signInWithVehicle("1234BCD").also {
        // The plan is seeded after sign-in and only when given. The returned vehicle's id is used
        // by callers for tickets.
        plan?.let { DriverApiServer.seedPlan(TestSupport.PHONE, it) }
    }

    /** Opens home as the app starts, then taps a bottom tab. */
    private fun openTab(tab: Int) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("home with the plan") {
            // Tab view ids match destination ids, which is why the wait compares the destination
            // with tab.
            nav.currentDestination?.id == R.id.homeFragment && PreferencesRepo.getInstance().getSuscription(activity) != null
        }
        activity.findViewById<View>(tab).performClick()
        waitUntil("the tab") { nav.currentDestination?.id == tab && shown.view != null }
    }

    /**
     * The resource entry name makes a timed-out wait name the destination it expected.
     */
    private fun at(destination: Int) = waitUntil("destination ${activity.resources.getResourceEntryName(destination)}") {
        nav.currentDestination?.id == destination && shown.view != null
    }

    private fun <T : View> view(id: Int): T = shown.requireView().findViewById(id)

    private fun list(): RecyclerView = view(R.id.list)

    /** Scrolls the list to its end until no more rows arrive; gives the row count. */
    private fun scrollToEnd(): Int {
        // Starting at -1 makes the loop run at least once. Each pass records the count, scrolls
        // far past the end and waits for the loading spinner to hide. The loop stops when a pass
        // adds no rows, so for example 10, 20, 25, 25 ends at 25.
        var count = -1
        while (count != list().adapter!!.itemCount) {
            count = list().adapter!!.itemCount
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list().scrollBy(0, 100_000)
            waitUntil("the next page") { view<View>(R.id.pgb_loading).visibility == View.GONE }
        }
        return count
    }

    private fun row(position: Int): View {
        // Scrolling and idling bind the row first. Otherwise findViewHolderForAdapterPosition
        // returns null and the !! throws.
        list().scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens, runs for a while and closes a ticket of the vehicle in VAL-101 (2 h allowed). */
    private fun closedTicket(vehicleId: String, minutes: Long): Ticket {
        val api = TestSupport.api()
        // The ticket runs for the given minutes on the server clock before it is closed.
        val ticket = TestSupport.call(api.create(TicketCreate().apply { areaId = "A101"; this.vehicleId = vehicleId; openedBy = TicketCreate.MANUAL }))
        DriverApiServer.shiftClock(minutes * MINUTE)
        TestSupport.call(api.close(TicketDelete().apply { id = ticket.id }))
        // Puts 31 minutes between one ticket's close and the next ticket's opening.
        DriverApiServer.shiftClock(31 * MINUTE)
        return ticket
    }

    /** From the fines tab: opens the search and searches as the user types. */
    private fun search(code: String, plate: String) {
        // From the fines list, the search button first opens the search fragment. On the search
        // fragment, the same button id submits.
        if (nav.currentDestination?.id == R.id.sanctionsFragment) {
            view<Button>(R.id.btn_search_sanction).performClick()
            at(R.id.sanctionSearchFragment)
        }
        view<EditText>(R.id.edittext_sanction_code).setText(code)
        view<EditText>(R.id.edittext_plate).setText(plate)
        view<Button>(R.id.btn_search_sanction).performClick()
    }

    /** Taps pay on the fine's detail; the sheet gives this result. */
    private fun pay(result: PaymentSheetResult?) {
        // Sets the result the sheet gives for the next pay tap. With null, the fine stays unpaid
        // and the screen stays on the detail, as the first payment step shows.
        PaymentSheet.nextResult = result
        view<Button>(R.id.btnSearchSanction).performClick()
        // The wait ends either by leaving the detail or when the progress overlay hides on the
        // detail.
        waitUntil("the sheet's answer") { nav.currentDestination?.id != R.id.sanctionDetailFragment || view<View>(R.id.progress_transparent).visibility == View.GONE }
    }

    /**
     * Reads the fine's paid flag from the server, not from the screen.
     */
    private fun paid() = TestSupport.call(TestSupport.api().getDetailSanction2("F1"))!!.isPaid

    /** J21: search, detail, pay: cancelled, failed (retry), completed (return). */
    @Test
    fun paidPlanSearchesAFineAndPaysIt() {
        driver("premium")
        openTab(R.id.sanctionsFragment)
        // Lower-case code and a spaced plate are entered, and the detail shows "DEN-48213" and
        // "1234BCD", so the input is normalised.
        search("den-48213", "1234 bcd")
        at(R.id.sanctionDetailFragment)
        waitUntil("the fine") { view<TextView>(R.id.areaTimetable).text.isNotEmpty() }
        val detail = TestSupport.visibleTexts(shown.requireView())
        assertTrue(detail.contains("DEN-48213") && detail.contains("1234BCD") && detail.contains("60€"))
        assertEquals(View.VISIBLE, view<View>(R.id.btnSearchSanction).visibility)

        pay(null)
        assertEquals(R.id.sanctionDetailFragment, nav.currentDestination?.id)
        assertEquals(false, paid())

        // A failed payment goes to the result screen with the failure title. Restart returns to
        // the detail, and the fine stays unpaid.
        pay(PaymentSheetResult.Failed(IllegalStateException("declined")))
        at(R.id.paymentSuccesFragment)
        assertEquals(activity.getText(R.string.payment_ko), view<TextView>(R.id.txt_payment_succes_title).text)
        view<Button>(R.id.btn_payment_succes_restart).performClick()
        at(R.id.sanctionDetailFragment)
        assertEquals(false, paid())

        pay(PaymentSheetResult.Completed)
        at(R.id.paymentSuccesFragment)
        assertEquals(activity.getText(R.string.payment_ok), view<TextView>(R.id.txt_payment_succes_title).text)
        // After success the restart button is hidden and the server marks the fine paid.
        assertEquals(View.GONE, view<View>(R.id.btn_payment_succes_restart).visibility)
        assertEquals(true, paid())
        view<Button>(R.id.btn_payment_succes_return).performClick()
        at(R.id.sanctionsFragment)
    }

    /** J21: a failed search shows the server's description and keeps the search. */
    @Test
    fun searchErrorShowsTheServersDescriptionAndKeepsTheSearch() {
        driver("premium")
        openTab(R.id.sanctionsFragment)
        search("DEN-00000", "1234BCD")
        // The snackbar lives in the activity's view tree, so it is looked up there rather than in
        // the fragment.
        waitUntil("the message") { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals("No fine matches this code and plate", activity.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertEquals(R.id.sanctionSearchFragment, nav.currentDestination?.id)
        // After the error the search stays open with its button enabled again, so the user can
        // retry.
        assertTrue(view<Button>(R.id.btn_search_sanction).isEnabled)
    }
    /** Free plan: search disabled, fines locked. */
    @Test
    fun freePlanKeepsFineSearchDisabledAndFinesLocked() {
        driver(null)
        openTab(R.id.sanctionsFragment)
        assertFalse(view<Button>(R.id.btn_search_sanction).isEnabled)
        // The free driver's list holds two fines. Tapping a row starts the subscription screen
        // instead of the detail.
        waitUntil("the fines") { list().adapter!!.itemCount == 2 }
        row(0).findViewById<View>(R.id.main_layout).performClick()
        assertEquals(SubscriptionScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(R.id.sanctionsFragment, nav.currentDestination?.id)
    }

    /** J22: all pages load; UTC dates on a device in Spain; a row opens the detail. */
    @Test
    fun fineHistoryPagesToTheEndAndOpensTheDetail() {
        // The 23 copies of F1, with the two fines the list shows for this driver, make the 25 rows
        // asserted below.
        DriverApiServer.copyFine("F1", 23)
        val zone = TimeZone.getDefault()
        // The default time zone is JVM-wide, so it is restored in finally to keep it from
        // affecting later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        try {
            driver("premium")
            openTab(R.id.sanctionsFragment)
            // The first page holds 10 rows before any scrolling.
            waitUntil("the first page") { list().adapter!!.itemCount == 10 }
            assertEquals(25, scrollToEnd())
            val fine = TestSupport.call(TestSupport.api().getDetailSanction2("F1"))!!
            // The expected text formats the fine's date in UTC. Although the device is in Madrid,
            // the row must show the UTC time.
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(fine.sanctionDate)
            val time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
            val first = row(0)
            assertEquals(time, first.findViewById<TextView>(R.id.parkingStarted).text.toString())
            first.findViewById<View>(R.id.main_layout).performClick()
            at(R.id.sanctionDetailFragment)
            waitUntil("the fine") { view<TextView>(R.id.areaTimetable).text.toString() == "DEN-48213" }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** J23: pages, detail, PDF download with the session headers. */
    @Test
    fun parkingHistoryPagesAndOpensTheTicketWithItsPdf() {
        val car = driver("premium")
        // The first ticket runs 130 minutes and the eleven later ones run 20 each, 12 in all. The
        // list puts the 130-minute ticket last, at row 11.
        val late = closedTicket(car.id, 130)
        repeat(11) { closedTicket(car.id, 20) }
        openTab(R.id.historyFragment)
        waitUntil("the first page") { list().adapter!!.itemCount == 10 }
        assertEquals(12, scrollToEnd())
        val oldest = row(11)
        // The overtime is the run time minus the ticket's maxTime in milliseconds. With 2 h
        // allowed, 7,800,000 − 7,200,000 = 600,000 ms, ten minutes.
        assertEquals(activity.getString(R.string.overtime, UtilsForDates.textFromMillis(130 * MINUTE - late.maxTime, activity)),
            oldest.findViewById<TextView>(R.id.parkingMinutes).text.toString())
        oldest.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(late.id, opened.getStringExtra(DetailTicketActivity.KEY_ID))

        // The detail is built from the started intent, so it gets the ticket id extra.
        val detail = Robolectric.buildActivity(DetailTicketActivity::class.java, opened).setup().get()
        waitUntil("the ticket") { detail.findViewById<TextView>(R.id.areaCode).text.isNotEmpty() }
        val texts = TestSupport.visibleTexts(detail.window.decorView)
        assertTrue(texts.contains("VAL-101") && texts.contains("1234BCD") && texts.contains("Seat Ibiza"))
        assertEquals(UtilsForDates.textFromMillis(130 * MINUTE, detail), detail.findViewById<TextView>(R.id.timeParking).text.toString())

        shadowOf(detail).clickMenuItem(R.id.download_file)
        val downloads = shadowOf(detail.getSystemService(DownloadManager::class.java))
        // The download menu item queues exactly one request. Its file in the Downloads folder is
        // named after the ticket id.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertTrue(request.destination.toString().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/PKUN-${late.id}.pdf"))
        val pdf = URL(request.uri.toString()).openConnection() as HttpURLConnection
        // Replays the request's headers on a direct connection, which checks that they carry a
        // session the server accepts.
        request.requestHeaders.forEach { pdf.setRequestProperty(it.first, it.second) }
        assertEquals(200, pdf.responseCode)
        // ISO_8859_1 maps each byte to one char, so the binary body can be checked for the PDF
        // signature.
        assertTrue(String(pdf.inputStream.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    /** J24: the report screen with its REPORT extra. */
    @Test
    fun reportScreenShowsAPaidFineAndFetchesItsDocument() {
        driver(null)
        val api = TestSupport.api()
        // Creating and validating a payment intent for F1 through the API makes it a paid fine
        // before the report is read.
        val intent = TestSupport.call(api.getPaymentIntent(PaymentIntentRequest("F1")))!!
        TestSupport.call(api.getPaymentIntentValidate(PaymentValidateRequest("F1", intent.customerId, intent.paymentIntentId, "")))
        // The cast throws unless the fetch succeeded. F1 is then taken from the returned
        // sanctions.
        val report = runBlocking { (RestRepository.getInstance().getSanctions() as NetworkResponse.Success).body }.sanctions.first { it.id == "F1" }

        val screen = Robolectric.buildActivity(DetailReportActivity::class.java,
            Intent(TestSupport.context(), DetailReportActivity::class.java).putExtra("REPORT", report)).setup().get()
        // The report is shown once the screen's view model reports SUCCESS.
        waitUntil("the report") { screen.vm.status.value == BaseViewModel.REST_CUD.SUCCESS }
        val texts = TestSupport.visibleTexts(screen.window.decorView)
        assertTrue(texts.contains("1234BCD") && texts.contains("VAL-101") && texts.contains("Parked beyond the maximum time"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pgbLoading).visibility)

        screen.findViewById<View>(R.id.download).performClick()
        // BaseViewModel.response is read on the class, not on this screen's view model. The test
        // waits until it holds a success, then reads its fileName.
        waitUntil("the document") { BaseViewModel.response.value is NetworkResponse.Success }
        assertEquals("FINE-DEN-48213.pdf", ((BaseViewModel.response.value as NetworkResponse.Success).body as Map<*, *>)["fileName"])
    }
}
