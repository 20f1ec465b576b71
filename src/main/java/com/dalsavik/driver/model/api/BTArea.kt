/*
 * Read-only, Java-serializable Gson record of a detection: uid, macAddress, minor and major
 * numbers, distance and detectionTimeSpan.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BTArea(
    @SerializedName("uid") val uid: String,
    @SerializedName("macAddress") val macAddress: String,
    @SerializedName("minor") val minor: Int,
    @SerializedName("major") val major: Int,
    @SerializedName("distance") val distance: Double,
    @SerializedName("detectionTimeSpan") val detectionTimeSpan: Long
):Serializable
