/*
 * Same shape as PaymentIntentRequest: a single nullable idSanction field that Gson serializes.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class SanctionRequest(
    @SerializedName("idSanction") var idSanction: String?
)
