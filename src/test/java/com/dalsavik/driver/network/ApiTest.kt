package com.dalsavik.driver.network

import android.os.Looper
import com.dalsavik.driver.base.ActionCallback
import com.dalsavik.driver.base.NetworkAction
import com.dalsavik.driver.model.api.BTArea
import com.dalsavik.driver.model.api.PaymentIntentRequest
import com.dalsavik.driver.model.api.PaymentValidateRequest
import com.dalsavik.driver.model.api.Push
import com.dalsavik.driver.model.api.SanctionSearchRequest
import com.dalsavik.driver.model.api.Signin
import com.dalsavik.driver.model.api.TicketCreate
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.api.UpdateVehiclesRequest
import com.dalsavik.driver.model.api.VehicleItem
import com.dalsavik.driver.model.api.VehicleRequest
import com.dalsavik.driver.model.api.VehicleUpdateRequest
import com.dalsavik.driver.network.credentails.CredentialsApi
import com.dalsavik.driver.network.networkadapter.NetworkResponse
import com.dalsavik.driver.repository.RestRepository
import com.dalsavik.driver.server.DriverApiServer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call

/** The app's network layer against the stand-in driver API server. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    companion object {
        const val PHONE = "+34600111222"
        const val HOUR = 3_600_000L

        @BeforeClass
        @JvmStatic
        fun server() {
            System.setProperty("driver.server", DriverApiServer.start())
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val credentials = CredentialsApi(context)
    private val api get() = ApiProvider.get(credentials).retrofit.create(RestInterface::class.java)

    @Before
    fun reseed() {
        DriverApiServer.start()
        ApiProvider.clearProviders()
    }

    /** Runs the call through NetworkAction; gives its result or the failure. */
    private fun <T> act(call: Call<T>): Pair<T?, Throwable?> {
        val done = CompletableFuture<Pair<T?, Throwable?>>()
        NetworkAction<T>(object : ActionCallback.CustomLifecycle {
            override fun onStarted() {}
            override fun onFinished() {}
            override fun onFailure(throwable: Throwable) { done.complete(null to throwable) }
        }) { done.complete(it to null) }.performAction(call)
        val end = System.currentTimeMillis() + 10_000
        while (!done.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return done.get(0, TimeUnit.SECONDS)
    }

    private fun <T> ok(call: Call<T>): T {
        val (result, error) = act(call)
        if (error != null) throw AssertionError("failed: ${error.message}", error)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun failure(call: Call<*>) = (act(call).second as ResponseException).message

    private fun signIn(): String {
        val token = ok(ApiProvider.get().retrofit.create(RestInterface::class.java).login(Signin("phone:$PHONE", "es")))
        credentials.token(token)
        ApiProvider.clearProviders()
        return token
    }

    private fun vehicle(plate: String, type: Int = 1): VehicleRequest =
        ok(api.create(VehicleUpdateRequest().apply { this.plate = plate; this.type = type; brandModel = "Seat Ibiza"; country = "ES" }))

    @Test
    fun signInGivesASessionBeaconsAndStoresThePushToken() {
        assertTrue(signIn().isNotEmpty())
        val beacon = ok(api.beacon())
        assertEquals(1, beacon.uudis.size)
        assertEquals("6f1a2c3e-0b4d-4e5f-9a8b-7c6d5e4f3a21", beacon.uudis[0])
        assertEquals(listOf("DLS"), beacon.prefixes)
        assertTrue(ok(api.register(Push("fcm-1", "Android"))))
        assertEquals("fcm-1", DriverApiServer.pushToken(PHONE))
    }

    @Test
    fun errorsBecomeTheCodesTheAppBranchesOn() {
        signIn()
        assertEquals("AreaNotFound", failure(api.areaByCode("ZZZ-999")))
        credentials.remove()
        ApiProvider.clearProviders()
        assertEquals("UserUnathorized", failure(api.driverInfo))
        val r = runBlocking { RestRepository.getInstance().getVehicleGetDefault() }
        assertEquals("401 UserUnathorized", (r as? NetworkResponse.ServerError)?.let { "${it.code} ${it.body?.code}" })
    }

    @Test
    fun vehiclesAreCreatedSelectedOrderedAndDeleted() {
        signIn()
        val first = vehicle("1234BCD")
        val second = vehicle("5678fgh")
        assertTrue(first.primary)
        assertEquals("5678FGH", second.plate)
        assertTrue(ok(api.select(hashMapOf("VehicleId" to second.id))))
        assertTrue(ok(api.updateEnablesVehicles(UpdateVehiclesRequest(listOf(VehicleItem(second.id, 0), VehicleItem(first.id, 1))))))
        assertEquals(listOf(second.id to true, first.id to false), ok(api.driverInfo).map { it.id to it.primary })
        assertTrue(ok(api.delete(second.id)))
        assertEquals(first.id, ok(api.getDefaultVehicleInfo()).id)
    }

    @Test
    fun areasResolveByPositionCodeAndBeacons() {
        signIn()
        val areas = ok(api.areas(40.4168, -3.7038, false))
        assertEquals(5, areas.size)
        assertEquals("VAL-101", areas[0].areaCode)
        assertEquals(areas.map { it.distance }.sorted(), areas.map { it.distance })
        assertTrue(areas[1].distance in 300.0..500.0)
        assertEquals("Calle Real", ok(api.areaByCode("VAL-102")).areaName)
        val byBeacon = ok(api.getArea2("AA:BB:CC:DD:EE:01", "6f1a2c3e-0b4d-4e5f-9a8b-7c6d5e4f3a21", "3", "100"))
        assertEquals("VAL-205", byBeacon.areaCode)
        assertTrue(byBeacon.isFoundByBeacon)
        val seen = listOf(BTArea("6f1a2c3e-0b4d-4e5f-9a8b-7c6d5e4f3a21", "AA:01", 1, 200, 4.0, 900),
                BTArea("6f1a2c3e-0b4d-4e5f-9a8b-7c6d5e4f3a21", "AA:02", 2, 100, 1.5, 900))
        assertEquals(listOf("VAL-102", "LIS-310"), ok(api.getAreasByBeacons(seen)).map { it.code })
    }

    @Test
    fun ticketRunsClosesAndLandsInTheHistory() {
        signIn()
        val car = vehicle("1234BCD")
        val ticket = ok(api.create(TicketCreate().apply { areaId = "A101"; vehicleId = car.id; setOpenedBy(TicketCreate.MANUAL) }))
        assertEquals(HOUR, ticket.maxTime)
        DriverApiServer.shiftClock(10 * 60_000L)
        val running = ok(api.getDefaultVehicleInfo()).ticket!!
        assertEquals(ticket.id, running.id)
        assertTrue(running.isActive && running.timeParking >= 10 * 60_000L)
        assertEquals("VehicleHasTicketOpenedDeleteVehicle", failure(api.delete(car.id)))
        assertTrue(ok(api.close(TicketDelete().apply { id = ticket.id })))
        assertNull(ok(api.getDefaultVehicleInfo()).ticket)
        val page = ok(api.getHistoricalTicketsPaged(car.id, 0, 10))
        assertEquals(listOf(ticket.id to false), page.map { it.id to it.isActive })
        val history = runBlocking { RestRepository.getInstance().getHistoricalTicket(car.id, 0, 10) }
        assertEquals(listOf(ticket.id), (history as NetworkResponse.Success).body.tickets.map { it.id })
    }

    @Test
    fun fineIsFoundDetailedAndPaid() {
        signIn()
        val found = ok(api.getSearchSanction(SanctionSearchRequest("DEN-48213", "1234 bcd")))
        assertEquals("F1", found.id)
        assertEquals(false, ok(api.getDetailSanction2(found.id))!!.isPaid)
        val intent = ok(api.getPaymentIntent(PaymentIntentRequest(found.id)))!!
        assertEquals(2000, intent.amount)
        val paid = ok(api.getPaymentIntentValidate(PaymentValidateRequest(found.id, intent.customerId, intent.paymentIntentId, "succeeded")))
        assertEquals("succeeded", paid!!.status)
        assertEquals(true, ok(api.getDetailSanction2(found.id))!!.isPaid)
    }

    @Test
    fun upgradeTokenIsStoredAndTheCallRetriedElseNewVersionMandatory() {
        val old = signIn()
        vehicle("1234BCD")
        DriverApiServer.shiftClock(721 * HOUR)
        assertEquals(1, ok(api.driverInfo).size)
        assertFalse(credentials.token() == old)
        // The app's PK-Version is fixed, so the stand-in's minimum is raised instead.
        DriverApiServer.minimumVersion("9.0.0")
        assertEquals("NewVersionMandatory", failure(api.driverInfo))
    }
}
