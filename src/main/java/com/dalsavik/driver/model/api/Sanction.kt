/*
 * Holds one sanction as Gson maps it from JSON keys, with every field nullable and defaulting to
 * null, so absent keys stay null. The show methods turn raw values into display text. Dates pass
 * through the private parse helper, which reads one fixed pattern in UTC. They are then printed in
 * the device locale's short styles, also in UTC, so the shown clock time matches the server
 * string. Costs use the locale's number format with the currency string appended.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName
import com.dalsavik.driver.App
import com.dalsavik.driver.R
import java.io.Serializable
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor field, including
 * ticket.
 */
data class Sanction(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("sanctionDate")
    var sanctionDate: String? = null,
    @SerializedName("paymentDate")
    var paymentDate: String? = null,
    @SerializedName("guardName")
    var guardName: String? = null,
    @SerializedName("licensePlate")
    var licensePlate: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("districtName")
    var districtName: String? = null,
    @SerializedName("areaCode")
    var areaCode: String? = null,
    @SerializedName("areaShortName")
    var areaShortName: String? = null,
    @SerializedName("areaIcon")
    var areaIcon: String? = null,
    @SerializedName("areaType")
    var areaType: String? = null,
    @SerializedName("cityName")
    var cityName: String? = null,
    @SerializedName("sanctionTypeId")
    var sanctionTypeId: Int? = null,
    @SerializedName("sanctionTypeName")
    var sanctionTypeName: String? = null,
    @SerializedName("sanctionTypeDescription")
    var sanctionTypeDescription: String? = null,
    @SerializedName("isPaid")
    var isPaid: Boolean? = null,
    @SerializedName("isCancellable")
    var isCancellable: Boolean? = null,
    @SerializedName("isRevocked")
    var isRevocked: Boolean? = null,
    @SerializedName("isProcessed")
    var isProcessed: Boolean? = null,
    @SerializedName("costSanction")
    var costSanction: Double? = null,
    @SerializedName("cancellationCostSanction")
    var cancellationCostSanction: Double? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("cancellationDeadline")
    var cancellationDeadline: String? = null,
    @SerializedName("deadlinePayHours")
    var deadlinePayHours: String? = null,
    @SerializedName("ticket")
    var ticket: SanctionTicket? = null,
    @SerializedName("photos")
    var photos: String? = null,
    @SerializedName("isPremium")
    var isPremium: Boolean? = null
):Serializable {

    // The server's dates are UTC times, printed below in UTC.
    private fun parse(date: String?) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)

    // Gives sanctionDate's date and time together in the locale's short style.
    fun showHourFormat():String{
        // sanctionDate must be non-null and match this pattern, or parse throws.
        return parse(sanctionDate).let {
            // A new formatter is built on each call, so no DateFormat instance is shared across
            // calls or threads.
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).apply {
                // Without this the formatter would use the device zone and shift the hour away
                // from the server's value.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(it)
        }
    }

    fun showPaymentDateFormat(): String {
        // A null or empty paymentDate yields the no string; a non-empty one that does not match
        // the pattern makes parse throw rather than return null.
        if (!paymentDate.isNullOrEmpty()) {
            val hourString = App.CONTEXT.getString(R.string.atHour)
            // The date, the atHour string and the time, e.g. "17/12/26 a las 13:20".
            return paymentDate?.let { parse(it) }
                ?.let {
                    // Date and time are formatted separately, so the atHour text can go between
                    // them.
                    DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(it) + hourString + DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(it)
                } ?: ""
        } else {
            // Here the no string stands for an unpaid sanction rather than an empty result.
            return App.CONTEXT.getString(R.string.no)
        }
    }

    // cancellationDeadline has no null or empty check, so it must be set and match the pattern, as
    // sanctionDate must.
    fun showCancelDeadLine():String{
        return parse(cancellationDeadline).let {
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(it)
        }
    }

    fun showCancelationCost():String{
        return if(cancellationCostSanction!=null)
            // The number uses the locale's grouping and at most three fraction digits, and the
            // currency follows with no space: 1234.5 in a US locale gives "1,234.5" then the
            // currency.
            NumberFormat.getNumberInstance(Locale.getDefault()).format(cancellationCostSanction) + currency
        else
            ""
    }

    // Same as showCancelationCost but for costSanction; a null cost gives an empty string.
    fun showCost():String{
        return if(costSanction!=null)
            NumberFormat.getNumberInstance(Locale.getDefault()).format(costSanction) + currency
        else
            ""
    }

    // A null isPaid counts as unpaid, so only an explicit true returns true.
    fun isSanctionPaid():Boolean{
        return if(isPaid==null||isPaid==false)
            false
        else
            true
    }
}
