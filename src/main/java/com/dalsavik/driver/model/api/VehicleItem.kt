/*
 * Pairs a vehicleId with an integer orderId; listed inside UpdateVehiclesRequest.
 */
package com.dalsavik.driver.model.api

data class VehicleItem(
    val vehicleId: String,
    val orderId: Int
)
