/*
 * Gson-mapped error object; every field is nullable, so JSON keys that are absent stay null.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class Error (
        @SerializedName("additionalInfo") var additionalInfo: String?,
        @SerializedName("code") var code: String?,
        @SerializedName("description") var description: String?
)
