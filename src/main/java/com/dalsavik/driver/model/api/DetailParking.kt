/*
 * Serializable key/value pair filled by Gson; key defaults to null and value to 0 when missing.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DetailParking : Serializable {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: Long = 0
}
