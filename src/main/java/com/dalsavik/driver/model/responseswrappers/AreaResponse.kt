package com.dalsavik.driver.model.responseswrappers

import com.google.gson.annotations.SerializedName
import com.dalsavik.driver.model.api.Area
import com.dalsavik.driver.model.api.Error

/**
 * Response area
 */
data class AreaResponse(@SerializedName("data") var data: Area? = null,
                           @SerializedName("error") var error: Error? = null
)
