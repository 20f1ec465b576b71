/*
 * Gson request body with integer major and minor plus ticket and validator ids; every parameter
 * has a default, so Kotlin also generates a no-argument constructor.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class ParkAndRideRequest(
    @SerializedName("major") var major: Int = 0,
    @SerializedName("minor") var minor: Int = 0,
    @SerializedName("ticketId") var ticketId: String = "",
    @SerializedName("validatorUid") var validatorUid: String = ""
)
