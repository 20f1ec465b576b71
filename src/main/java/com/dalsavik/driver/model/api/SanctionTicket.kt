/*
 * Describes one sanction ticket read from JSON: plate, area, district, start and finish times, and
 * duration and maxTime as Long values.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any key absent from the JSON leaves that
 * property null.
 */
data class SanctionTicket(
    @SerializedName("ticketId")
    var ticketId : String? = null,
    @SerializedName("areaCode")
    var areaCode : String? = null,
    @SerializedName("districtName")
    var districtName : String? = null,
    @SerializedName("licensePlate")
    var licensePlate : String? = null,
    @SerializedName("timeStart")
    var timeStart : String? = null,
    @SerializedName("timeFinish")
    var timeFinish : String? = null,
    @SerializedName("duration")
    var duration : Long? = null,
    @SerializedName("maxTime")
    var maxTime : Long? = null,
    @SerializedName("sanctionDate")
    var sanctionDate : String? = null,
) : Serializable {



}
