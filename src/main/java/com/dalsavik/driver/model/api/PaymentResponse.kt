/*
 * Gson response model with client secret, customer and intent ids, and a nested Error object read
 * from the key error.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class PaymentResponse (
        @SerializedName("clientSecret") var clientSecret: String?,
        @SerializedName("customerId") var customerId: String?,
        @SerializedName("error") var error: Error?,
        @SerializedName("paymentIntentId") var paymentIntentId: String?
)
