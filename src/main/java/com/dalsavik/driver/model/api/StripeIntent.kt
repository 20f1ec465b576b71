/*
 * Gson model of a Stripe payment intent: each JSON key maps to a mutable string defaulting to
 * empty, so absent keys read as blank, not null.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class StripeIntent(
    @SerializedName("clientSecret")
    var clientSecret: String = "",
    @SerializedName("concept")
    var concept: String = "",
    @SerializedName("customerId")
    var customerId: String = "",
    @SerializedName("ephemeralKey")
    var ephemeralKey: String = "",
    @SerializedName("paymentIntentId")
    var paymentIntentId: String = "",
    @SerializedName("status")
    var status: String = ""
)
