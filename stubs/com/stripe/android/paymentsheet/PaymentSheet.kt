// Stand-in for Stripe PaymentSheet: the sheet answers Canceled (unpaid), posted on the main looper,
// unless a test sets nextResult.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class PaymentSheet(fragment: Fragment, private val callback: (PaymentSheetResult) -> Unit) {

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration) {
        val result = nextResult ?: PaymentSheetResult.Canceled
        nextResult = null
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
        val googlePay: GooglePayConfiguration? = null,
        val allowsDelayedPaymentMethods: Boolean = false
    )

    class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    class GooglePayConfiguration(val environment: Environment, val countryCode: String) {
        enum class Environment { Production, Test }
    }

    companion object {
        /** Test hook, set by tests only: the result the next presented sheet gives instead of Canceled. */
        @JvmStatic
        var nextResult: PaymentSheetResult? = null
    }
}
