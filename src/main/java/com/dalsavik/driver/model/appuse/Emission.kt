package com.dalsavik.driver.model.appuse

import java.io.Serializable

/**
 * Wrapper class for emissions
 */
data class Emission(var country: String?,
                      var text: Int?,
                      var value: Int?,
                      var img: Int?,
                      var select: Boolean = false):Serializable
