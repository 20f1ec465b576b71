package com.dalsavik.driver.repository

import com.dalsavik.driver.model.api.ParkAndRideRequest
import com.dalsavik.driver.model.api.SanctionRequest
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.api.ValidatePayment
import com.dalsavik.driver.network.Rest

import org.altbeacon.beacon.Beacon

/**
 * Thin pass-through to Rest.auth. The private constructor means the only way to get one is
 * getInstance, so every caller shares a single repository.
 */
class RestRepository private constructor() {

    suspend fun getSanctions() =
        Rest.auth.getSanctions()

    suspend fun getDetailSanction(sanctionId: String) =
        Rest.auth.getDetailSanction(sanctionId)

    suspend fun requestPaymentIntent(data: SanctionRequest) = Rest.auth.createPaymentIntent(data)

    suspend fun getHistoricalTicket(vehicle: String, page: Int, perPage: Int) =
        Rest.auth.getHistoricalTickets(vehicle, page, perPage)

    suspend fun getHistoricalSantions(vehicle: String, page: Int, perPage: Int) =
        Rest.auth.getHistoricalSantions(vehicle, page, perPage)

    suspend fun validatePayment(obj: ValidatePayment) =
        Rest.auth.validatePaymentIntent(obj)

    suspend fun getSanction(id: String) = Rest.auth.getPayReport(id)

    suspend fun getSanction2(id: String) = Rest.auth.getPayReport2(id)

    suspend fun getSanctionDocument(id: String) = Rest.auth.getDocumentSanction(id)

    /**
     * The beacon identifiers are passed as id1, then id3, then id2. Reordering them changes which
     * identifier lands in each getArea parameter.
     */
    suspend fun getArea(b : Beacon) = Rest.auth.getArea(b.bluetoothAddress, b.id1.toString(), b.id3.toString(), b.id2.toString())

    suspend fun validateTicket(p : ParkAndRideRequest) = Rest.auth.ticketValidateRequest(p)

    suspend fun closeTicket(t : TicketDelete) =  Rest.auth.closeTicket(t)

    suspend fun getVehicleGetDefault() = Rest.auth.getDefaultVehicleInfoN()

    companion object {
        @Volatile
        private var instance: RestRepository? = null

        // Double-checked locking. The volatile read skips the lock once the instance is set. The
        // second null check inside the lock stops two racing threads from each building an
        // instance.
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: RestRepository().also { instance = it }
        }
    }
}
