/*
 * Gson-mapped area id, code, icon and address; the data class gives value equality and copy.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class CityArea(
    @SerializedName("areaId") val id: String,
    @SerializedName("code")val code: String,
    @SerializedName("icon")val icon: String,
    @SerializedName("address")val address: String)
