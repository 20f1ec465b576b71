package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import com.dalsavik.driver.utils.UtilsForDates
import java.io.Serializable
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Class that represents a parking details
 *
 * @constructor Creates a [Ticket]
 */
class Ticket : Serializable {

    /**
     * Companion object that stores the key for the [Ticket]
     *
     */
    companion object {
        /**
         * [String] with the key for the [Ticket]
         *
         */
        const val TICKET_ID = "ticketId"
    }

    /**
     * Validation point attached to the parking details
     *
     */
    data class ValidationPoint(
        val validationPointId : String?,
        val areaId : String?,
        val uuid : String?,
        val description : String?,
        val urlLinkHelp : String?,
        val urlPhoto : String?,
        val name : Any?,
        val area : Any?
    ) : Serializable

    /**
     * [String] with the guid of authentication point
     *
     */
    @SerializedName("uuidValidation") var UUIDValidation: String? = null

    /**
     * [String] with the address of area
     *
     */
    @SerializedName("areaAddress") var areaAddress: String? = null

    /**
     * [String] with the code of area
     *
     */
    @SerializedName("areaCode") var areaCode: String? = null

    /**
     * [String] with the parking details logo
     *
     */
    @SerializedName("areaIcon") var areaIcon: String? = null

    /**
     * [String] with the name of area
     *
     */
    @SerializedName("areaName") var areaName: String? = null

    /**
     * [String] with the area photo
     *
     */
    @SerializedName("areaPhoto") var areaPhoto: String? = null

    /**
     * [String] with the short name of area
     *
     */
    @SerializedName("areaShortName") var areaShortName: String? = null

    /**
     * [String] with the area type
     *
     */
    @SerializedName("areaTypeName") var areaType: String? = null

    /**
     * [String] with the vehicle brand and model
     *
     */
    @SerializedName("brandModel") var brandModel: String? = null

    /**
     * [String] with the parking details logo
     *
     */
    @SerializedName("cityLogo") var cityLogo: String? = null

    /**
     * [String] with the name of city of area
     *
     */
    @SerializedName("cityName") var cityName: String? = null

    /**
     * [String] with the country of area
     *
     */
    @SerializedName("country") var country: String? = null

    /**
     * [Integer] with the emission of vehicle
     *
     */
    @SerializedName("emission") var emissions: Int? = null

    /**
     * [String] with the id of parking details
     *
     */
    @SerializedName("ticketId") var id: String? = null

    /**
     * [boolean] with the parking details enable or disable
     *
     */
    @SerializedName("isActive") var isActive: Boolean = false

    /**
     * [boolean] with the parking details authorized or not
     *
     */
    @SerializedName("vehicleAuthorized") var isAuthorized: Boolean = false

    /**
     * [boolean] with the parking details in time or not
     *
     */
    @SerializedName("inTime") var isInTime: Boolean = false

    /**
     * [boolean] with if the vehicle has the PMR card
     *
     */
    @SerializedName("pmr") var isPMR: Boolean = false
        /**
         * Outside code can change this only through setPmr. Gson still writes the field directly
         * by reflection during deserialization.
         */
        private set

    /**
     * [Long] with the maximum parking details time
     *
     */
    @SerializedName("maxTime") var maxTime: Long = 0

    /**
     * [String] with the license plate of vehicle
     *
     */
    @SerializedName("licensePlate") var plate: String? = null

    /**
     * [Integer] with the sector type of area
     *
     */
    @SerializedName("sectorType") var sectorType: Int? = null

    /**
     * [Long] with the final time of regulation
     *
     */
    @SerializedName("timeToFinishRegulationTime") var timeFinishRegulation: Long = 0

    /**
     * [Long] with the time limit
     *
     */
    @SerializedName("timeLimit") var timeLimit: Long = 0

    /**
     * [Long] with the elapsed time
     *
     */
    @SerializedName("timeParking") var timeParking: Long = 0

    /**
     * [Long] with the parking details time
     *
     */
    @SerializedName("timeStart") var timeStart: Long = 0

    /**
     * [Long] with the parking details time
     *
     */
    @SerializedName("timeStartDevice") var timeStartDevice: Long = 0

    /**
     * [Long] with the time to cancel parking
     *
     */
    @SerializedName("timeToCancel") var timeToCancel: Long = 0

    /**
     * [Long] with the parking details time to start
     *
     */
    @SerializedName("timeToStart") var timeTostart: Long = 0

    /**
     * [String] with the time zone
     *
     */
    @SerializedName("timeZone") private var timeZone: String? = null

    /**
     * [Integer] with the usage of vehicle
     *
     */
    @SerializedName("usage") var usage: Int? = null

    /**
     * [ValidationPoint] of the parking details
     *
     */
    @SerializedName("validationPoint") var validationPoint: ValidationPoint? = null
        /**
         * Only deserialization or code inside this class can set the validation point.
         */
        private set

    /**
     * [Integer] with the type of vehicle
     *
     */
    @SerializedName("vehicleType") var vehicleType: Int? = null

    /**
     * [boolean] with the parking details started or not
     *
     */
    @SerializedName("started") var isStarted: Boolean = true

    /**
     * [List] with Timetable of parking details
     *
     */
    @SerializedName("timeTable") var timeTable: List<TimeTable> = mutableListOf()

    /**
     * Sets whether the vehicle has the PMR card
     *
     */
    fun setPmr(pmr: Boolean) {
        isPMR = pmr
    }

    /**
     * function that show the hour format for [Date]
     *
     * @return String
     */
    fun showHourFormat(): String {
        // This reads the atHour text through App.CONTEXT, so that context must be set before the
        // call.
        val at = App.CONTEXT.getString(R.string.atHour)
        // A new formatter is built on each call, so no DateFormat instance is shared across
        // threads, since DateFormat is not thread-safe. Building it here also picks up the current
        // default locale.
        val formatter =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
        // The formatter is fixed to UTC rather than the device zone, so the text shows timeStart
        // as a UTC wall-clock time; the timeZone field is not applied here.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // Every hyphen in the formatted text is replaced with the atHour string, including any
        // hyphen the locale puts inside the date itself.
        return formatter.format(Date(timeStart)).replace("-", at)
    }

    /**
     * function that show the parking details time
     *
     * @return String
     */
    fun showIsInTime(): String {
        return when {
            // When not in time, only the overtime is shown: timeParking 5,400,000 ms and maxTime
            // 3,600,000 ms give 1,800,000 ms, which is 30 minutes. With maxTime left at its
            // default of 0, the whole parking time counts as overtime.
            isInTime -> UtilsForDates.textFromMillis(
                timeParking, App.CONTEXT
            )
            else -> App.CONTEXT.getString(
                R.string.overtime,
                UtilsForDates.textFromMillis(timeParking - maxTime, App.CONTEXT)
            )
        }
    }
}
