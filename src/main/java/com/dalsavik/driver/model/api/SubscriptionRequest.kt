/*
 * Request body describing a purchased subscription; all four strings are required.
 */
package com.dalsavik.driver.model.api

data class SubscriptionRequest(
    val subscriptionType: String,
    val purchaseToken: String,
    val platform: String,
    val purchaseDate: String
)
