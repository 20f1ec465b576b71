/*
 * Holds a sanction search's code and licence plate under the annotated JSON keys.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SanctionSearchRequest(
    @SerializedName("sanctionCode")
    val sanctionCode: String,
    @SerializedName("licensePlate")
    val licensePlate: String
) : Serializable
