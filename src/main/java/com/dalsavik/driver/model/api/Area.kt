/*
 * Gson-mapped area record whose Kotlin property names differ from several JSON keys, such as
 * areaId, address and freeCarPark. The no-argument constructor keeps the field defaults when a key
 * is missing. A few predicates derive prohibition and regulation state from forbiddenType,
 * duration, parkingDetails and nextRegulation.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

class Area {
    @SerializedName("isOnHoliday")
    var IsOnHoliday = false

    @SerializedName("uuidValidation")
    var UUIDValidation: String? = null

    @SerializedName("areaId")
    var id: String? = null

    @SerializedName("areaCode")
    var areaCode: String? = null

    @SerializedName("address")
    var areaAddress: String? = null

    @SerializedName("areaName")
    var areaName: String? = null

    @SerializedName("areaShortName")
    var areaShortName: String? = null

    @SerializedName("areaIcon")
    var areaIcon: String? = null

    @SerializedName("cityName")
    var cityName: String? = null

    @SerializedName("today")
    var today: String? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("isAreaDemo")
    var demo: Boolean? = null

    @SerializedName("cityLogo")
    var cityPhoto: String? = null

    @SerializedName("duration")
    var duration: Long = 0

    @SerializedName("extendedTicketAllowed")
    var extendedTicketAllowed = false

    @SerializedName("extendedTicketTime")
    var extendedTicketTime = 0

    @SerializedName("extendedTicketTimeIntervalDays")
    var extendedTicketTimeIntervalDays = 0

    @SerializedName("distance")
    var distance = 0.0

    @SerializedName("occupancyState")
    var occupancyState = 0

    @SerializedName("freeCarPark")
    var freeSlots: Int? = null

    @SerializedName("forbiddenType")
    var forbiddenType: String? = null

    @SerializedName("areaType")
    var areaType: String? = null //Private, PMR and Professional

    @SerializedName("photoUrl")
    var photo: String? = null

    @SerializedName("timeTable")
    var timeTable: List<TimeTable> = ArrayList()

    /**
     * Nullable because the JSON may carry an explicit null, which replaces the empty default list.
     */
    @SerializedName("detailParkingTime")
    var parkingDetails: MutableList<DetailParking>? = ArrayList()

    @SerializedName("nextRegulationArea")
    var nextRegulation: Long = 0

    @SerializedName("doubleValidation")
    var doubleValidation: Boolean = false

    @SerializedName("timeToFinishTicket")
    var timeToFinishTicket: Long = 0

    @SerializedName("foundByBeacon")
    var isFoundByBeacon = false

    @SerializedName("vehicleAuthorized")
    var isVehicleAuthorized: Boolean = false

    /**
     * True only when the list exists and has at least one entry.
     */
    fun hasConditions(): Boolean {
        return if (parkingDetails != null) parkingDetails!!.size > 0 else false
    }

    /**
     * Any non-null forbiddenType counts, even an empty string.
     */
    fun hasAbsoluteProhibition(): Boolean {
        return forbiddenType != null
    }

    /**
     * Only checks that the list is non-null, not that it has entries: duration 0 with the default
     * empty list gives true.
     */
    private fun hasConditionatedProhibition(): Boolean {
        return duration <= 0 && parkingDetails != null
    }

    /**
     * For example, forbiddenType null, duration 30 and any details gives false, while duration 0
     * gives true.
     */
    fun hasAnyProhibition(): Boolean {
        return hasAbsoluteProhibition() || hasConditionatedProhibition()
    }

    /**
     * A value of 0, which is also the default when the key is missing, means no next regulation.
     */
    fun hasNextRegulation(): Boolean {
        return nextRegulation != 0L
    }

    /**
     * These values are compared with areaType, which holds one of these strings.
     */
    companion object {
        const val PMR: String = "PMR"
        const val PROFESSIONAL: String = "Professional"
        const val PERSONAL: String = "Private"
    }
}
