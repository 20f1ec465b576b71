/*
 * Request body carrying the list of VehicleItem entries to update.
 */
package com.dalsavik.driver.model.api

data class UpdateVehiclesRequest(
    val vehicles: List<VehicleItem>
)
