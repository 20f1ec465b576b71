/*
 * Gson-mapped response holding a nullable VehicleRequest under "data" plus a nullable Error.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class VehicleDefaultWrapper (
    @SerializedName("data") var data: VehicleRequest?,
    @SerializedName("error") var error: Error?
)
