/*
 * Holds one sanction record read by Gson, with each property bound to the JSON key in its
 * SerializedName, and is Serializable so the whole record can be passed along. Its methods build
 * display text from the fields: each cost is joined to the currency, and the time left before the
 * cancellation deadline is worked out against the current clock.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit

data class Sanction_old(
                    @SerializedName("address")var address: String?,
                    @SerializedName("areaCode")var areaCode: String?,
                    @SerializedName("areaType")var areaType: String?,
                    @SerializedName("cancellationCostSanction")var cancellationCostSanction: Int?,
                    @SerializedName("cancellationDeadline")var cancellationDeadline: Date?,
                    @SerializedName("cityName")var cityName: String?,
                    @SerializedName("code")var code: String?,
                    @SerializedName("costSanction")var costSanction: Int?,
                    @SerializedName("currency")var currency: String?,
                    @SerializedName("deadlinePayHours")var deadlinePayHours: Int?,
                    @SerializedName("districtName")var districtName: String?,
                    @SerializedName("guardName")var guardName: String?,
                    @SerializedName("id")var id: String?,
                    @SerializedName("idSanctionType")var idSanctionType: Int?,
                    @SerializedName("isCancellable")var isCancellable: Boolean?,
                    @SerializedName("isPaid")var isPaid: Boolean?,
                    @SerializedName("licensePlate")var licensePlate: String?,
                    @SerializedName("sanctionDate")var sanctionDate: Date?,
                    @SerializedName("sanctionTypeName")var sanctionType: String?,
                    @SerializedName("sanctionTypeDescription")var sanctionTypeDes: String?,
                    @SerializedName("cancellationPaymentDate")var cancellationPaymentDate: Date?,
                    @SerializedName("areaIcon")var areaIcon: String? = null,
                    @SerializedName("ticket")var ticket: Ticket? = null
): Serializable{
    // The amount and currency are joined with no separator, so 20 and "EUR" give "20EUR". A null
    // field prints as the text "null".
    fun showCostSantion(): String{
        return "${costSanction}$currency"
    }

    // Reads the same currency field as the sanction cost, so both amounts are shown in one unit.
    fun showCancelationCost(): String{
        return "${cancellationCostSanction}$currency"
    }

    // Time left until the cancellation deadline, as hours and minutes
    fun showCancelDeadLine(): String{
        // Requires a non-null deadline, or this throws a NullPointerException. Once the deadline
        // has passed, diff is negative and both parts come out negative.
        val diff : Long = cancellationDeadline!!.time - Date().time
        val hour = TimeUnit.MILLISECONDS.toHours(diff)
        // Keeps only the minutes past the whole hours: 5,400,000 ms is 90 minutes and 1 hour, so
        // 90 - 60 gives 30.
        val minutes =TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))
        // The doubled quote is a literal suffix, so 1 hour 30 minutes gives "01 h, 30 ''".
        return String.format("%02d h, %02d ''", hour, minutes);
    }

}
