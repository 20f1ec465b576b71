/*
 * Request body with one nullable idSanction; Gson's default settings leave it out of the JSON when
 * it is null.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class PaymentIntentRequest(
    @SerializedName("idSanction") var idSanction: String?
)
