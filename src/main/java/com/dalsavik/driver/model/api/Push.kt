package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

/**
 * Registers the device's push token for the signed-in driver.
 */
data class Push(
    @SerializedName("token") val token: String?,
    @SerializedName("platform") val platform: String
)
