package com.dalsavik.driver.model.api

import android.util.Log

/**
 * Enumeration of all available subscription types in the application.
 */
enum class SubscriptionType {
    FREE,

    PREMIUM,

    BUSINESS,

    /** Error state subscription */
    ERROR;

    companion object {
        /**
         * Converts a string value to the corresponding SubscriptionType enum.
         *
         * @param value The string representation of the subscription type
         * @return The corresponding SubscriptionType enum value, defaults to FREE if no match
         */
        fun fromString(value: String?): SubscriptionType {
            Log.d("PKN-FROMSTRING", "Converting from string: $value")
            // Matching ignores case. "basic", null and any unrecognised value all fall back to
            // FREE, so parsing never produces ERROR.
            val result = when(value?.lowercase()) {
                "free" -> FREE
                "premium" -> PREMIUM
                "business" -> BUSINESS
                "basic" -> FREE
                else -> FREE
            }
            Log.d("PKN-FROMSTRING", "Result: $result")
            return result
        }
    }
}
