/*
 * Wraps each server call the driver app makes as a suspend function that passes its arguments
 * straight to Rest.auth and returns whatever that call returns. No method keeps state of its own.
 * Callers reach them through the one shared instance that getInstance creates lazily in the
 * companion object.
 */
package com.dalsavik.driver.repository

import com.dalsavik.driver.model.api.ParkAndRideRequest
import com.dalsavik.driver.model.api.SanctionRequest
import com.dalsavik.driver.model.api.TicketDelete
import com.dalsavik.driver.model.api.ValidatePayment
import com.dalsavik.driver.network.Rest

import org.altbeacon.beacon.Beacon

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

    suspend fun validatePayment(payment: ValidatePayment) =
        Rest.auth.validatePaymentIntent(payment)

    suspend fun getSanction(id: String) = Rest.auth.getPayReport(id)

    suspend fun getSanctionReportDetail(id: String) = Rest.auth.getPayReportDetail(id)

    suspend fun getSanctionDocument(id: String) = Rest.auth.getDocumentSanction(id)

    /**
     * The beacon identifiers are passed in the order id1, id3, id2, not in numeric order, so the
     * parameter positions of Rest.auth.getArea must follow that order.
     */
    suspend fun getArea(beacon : Beacon) = Rest.auth.getArea(beacon.bluetoothAddress, beacon.id1.toString(), beacon.id3.toString(), beacon.id2.toString())

    suspend fun validateTicket(request : ParkAndRideRequest) = Rest.auth.ticketValidateRequest(request)

    suspend fun closeTicket(request : TicketDelete) =  Rest.auth.closeTicket(request)

    suspend fun getVehicleGetDefault() = Rest.auth.getDefaultVehicleInfoN()

    companion object {
        // Volatile makes an instance written by one thread visible to the unlocked read in
        // getInstance on other threads.
        @Volatile
        private var instance: RestRepository? = null

        // Double-checked locking: the fast path reads without a lock, and the second null check
        // inside synchronized stops two threads that both saw null from each building an instance.
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: RestRepository().also { instance = it }
        }
    }
}
