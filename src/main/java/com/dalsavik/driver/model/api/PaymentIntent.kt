/*
 * Gson model of a payment intent: customer and intent ids, client secret, status, ephemeral and
 * public keys, concept, amount and currency.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so Kotlin emits a no-argument constructor that Gson can use, and
 * any key missing from the JSON stays null; amount is an Int rather than a decimal.
 */
data class PaymentIntent (
        @SerializedName("customerId")       var customerId: String? = null,
        @SerializedName("paymentIntentId")  var paymentIntentId: String? = null,
        @SerializedName("clientSecret")     var clientSecret: String? = null,
        @SerializedName("status")           var status: String? = null,
        @SerializedName("ephemeralKey")     var ephemeralKey: String? = null,
        @SerializedName("publicKey")        var publicKey: String? = null,
        @SerializedName("concept")          var concept: String? = null,
        @SerializedName("amount")           var amount: Int? = null,
        @SerializedName("currency")         var currency: String? = null
)
