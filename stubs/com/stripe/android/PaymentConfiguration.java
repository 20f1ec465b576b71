// Stand-in for Stripe: the publishable key set-up (nothing is sent).
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {
    public static void init(Context context, String publishableKey, String stripeAccountId) {
    }
}
