/*
 * Payment-validation payload, filled by copying ids from a Sanction_old and a StripeIntent.
 */
package com.dalsavik.driver.model.api

import com.google.gson.annotations.SerializedName

data class ValidatePayment (
    @SerializedName("customerId"     ) var customerId     : String = "",
    @SerializedName("idSanction"     ) var idSanction     : String = "",
    @SerializedName("paymentIntentId") var paymentIntentId: String = "",
    @SerializedName("status"         ) var status         : String = ""
) {
    /**
     * Overwrites this instance's fields in place and returns the same object, so a
     * default-constructed one can be filled in a single chained call; status defaults to
     * "success", and a null sanction id throws NullPointerException.
     */
    fun buildFromObj (sanction: Sanction_old, stripe: StripeIntent, status: String = "success"): ValidatePayment {
        this.customerId      = stripe.customerId
        this.idSanction      = sanction.id!!
        this.paymentIntentId = stripe.paymentIntentId
        this.status          = status

        return this
    }
}
