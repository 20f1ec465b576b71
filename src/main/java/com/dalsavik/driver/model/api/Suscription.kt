/*
 * Holds a subscription's plan type, limits and dates as read from JSON through Gson's
 * SerializedName keys; every property is nullable and defaults to null.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

/**
 * The three dates stay as raw strings, and nothing here parses or checks them.
 */
data class Suscription(
    @SerializedName("suscriptionType") var suscriptionType: SubscriptionType? = null,
    @SerializedName("maxVehicles") var maxVehicles: Int? = null,
    @SerializedName("maxParkingHistory") var maxParkingHistory: Int? = null,
    @SerializedName("sanctionHistory") var sanctionHistory: Boolean? = null,
    @SerializedName("allowMoveVehiclesToFreePlan") var allowMoveVehiclesToFreePlan: Boolean? = null,
    @SerializedName("purchaseDate") var purchaseDate: String? = null,
    @SerializedName("renewalDate") var renewalDate: String? = null,
    @SerializedName("expirationDate") var expirationDate: String? = null
    )
