/*
 * Read-only Gson-mapped area summary with occupancy, position, display fields and distance; it is
 * Java-serializable. The properties are declared non-null, but Gson fills fields reflectively, so
 * a missing JSON key can still leave a String property null at runtime.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AreasResponseFromBT (
    @SerializedName("areaId") val id: String,
    @SerializedName("address") val address: String,
    @SerializedName("occupancy") val occupancy: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("isEmpty") val isEmpty: Boolean,
    @SerializedName("inTime") val inTime: Boolean,
    @SerializedName("cityLogo") val cityLogo: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("color") val color: String,
    @SerializedName("shortName") val shortName: String,
    @SerializedName("distance") val distance: Double,
    @SerializedName("code") val code: String
    ): Serializable
