/*
 * Holds a sanction search reply; the JSON key token fills the property named address.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SanctionSearchResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("token")
    val address: String,
    @SerializedName("error")
    val error: String

) : Serializable
