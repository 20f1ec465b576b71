/*
 * Gson wrapper holding optional subscription data or an error string, both null when absent.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("data") val data: SubscriptionData? = null,
    @SerializedName("error") val error: String? = null
)
