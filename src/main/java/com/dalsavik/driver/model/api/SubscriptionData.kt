/*
 * Gson model of a subscription record; every field defaults to null, so absent keys, including the
 * nested suscription, stay null.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class SubscriptionData(
    @SerializedName("subscriptionPlatformId")
    val subscriptionPlatformId: String? = null,
    @SerializedName("purchaseToken")
    val purchaseToken: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("suscription")
    val suscription: Suscription? = null
)
