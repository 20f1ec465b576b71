/*
 * Request body that combines idSanction with the customerId, paymentIntentId and status fields
 * also found on PaymentIntent; all of them are nullable.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class PaymentValidateRequest(
        @SerializedName("idSanction") var idSanction: String?,
        @SerializedName("customerId") var customerId: String?,
        @SerializedName("paymentIntentId") var paymentIntentId: String?,
        @SerializedName("status") var status: String?
)
