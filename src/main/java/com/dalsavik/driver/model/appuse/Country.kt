package com.dalsavik.driver.model.appuse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Country with its dial code and flag resource
 */
data class Country(var code: String?,
                      var name: String?,
                      @SerializedName("dial_code") var dialCode: String?,
                      var flag: Int = -1) : Serializable
