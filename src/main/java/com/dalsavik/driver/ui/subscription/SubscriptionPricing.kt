/*
 * Builds a flat SubscriptionPricing snapshot from a Play Billing ProductDetails by walking every
 * pricing phase of every offer. Phases of base plans whose id ends in "-month" fill the regular
 * monthly fields or the intro fields depending on recurrence mode, and phases of "-year" plans
 * fill the annual fields. When several phases match the same slot, the one visited last wins. Any
 * slot that never matches keeps its empty-string or zero default.
 */
package com.dalsavik.driver.ui.subscription

import com.android.billingclient.api.ProductDetails

data class SubscriptionPricing(
    val monthlyFormattedPrice: String,
    val monthlyPeriod: String,
    val monthlyPriceMicros: Long,
    val annualFormattedPrice: String,
    val annualPeriod: String,
    val annualPriceMicros: Long,
    val freeFormattedPrice: String,
    val monthlyIntroFormattedPrice: String,
    val monthlyIntroPeriod: String,
    val monthlyIntroPriceMicros: Long,
    val monthlyIntroCycles: Int
)

/**
 * Each local starts at the default that is returned if no phase matches its slot.
 */
fun extractPricingFromProductDetails(productDetails: ProductDetails): SubscriptionPricing {
    var monthlyFormattedPrice = ""
    var monthlyPeriod = ""
    var monthlyPriceMicros = 0L

    var annualFormattedPrice = ""
    var annualPeriod = ""
    var annualPriceMicros = 0L

    var freeFormattedPrice = ""

    var monthlyIntroFormattedPrice = ""
    var monthlyIntroPeriod = ""
    var monthlyIntroPriceMicros = 0L
    var monthlyIntroCycles = 0

    /**
     * A null offer list, as for a product with no subscription offers, skips the loop and returns
     * all defaults.
     */
    for (offer in productDetails.subscriptionOfferDetails ?: emptyList()) {
        val basePlanId = offer.basePlanId
        for (phase in offer.pricingPhases.pricingPhaseList) {
            // Takes the first run of characters that are not digits, dots, commas or whitespace,
            // e.g. "€4,99" gives "€" and "4,99 kr" gives "kr".
            val currencySymbol = Regex("[^0-9.,\\s]+").find(phase.formattedPrice)?.value.orEmpty()
            // Only the first phase seen sets the free price, e.g. "0 kr", or just "0" after trim
            // when no symbol was found.
            if (freeFormattedPrice.isEmpty()) {
                freeFormattedPrice = "0 $currencySymbol".trim()
            }
            when {
                basePlanId.endsWith("-month") -> {
                    // Other recurrence modes, such as non-recurring phases, leave every monthly
                    // field untouched.
                    when (phase.recurrenceMode) {
                        ProductDetails.RecurrenceMode.INFINITE_RECURRING -> {
                            monthlyFormattedPrice = phase.formattedPrice
                            monthlyPeriod = phase.billingPeriod
                            monthlyPriceMicros = phase.priceAmountMicros
                        }
                        ProductDetails.RecurrenceMode.FINITE_RECURRING -> {
                            monthlyIntroFormattedPrice = phase.formattedPrice
                            monthlyIntroPeriod = phase.billingPeriod
                            monthlyIntroPriceMicros = phase.priceAmountMicros
                            monthlyIntroCycles = phase.billingCycleCount
                        }
                    }
                }
                // Recurrence mode is not checked here, so the last phase of a yearly plan, in list
                // order, overwrites any earlier one.
                basePlanId.endsWith("-year") -> {
                    annualFormattedPrice = phase.formattedPrice
                    annualPeriod = phase.billingPeriod
                    annualPriceMicros = phase.priceAmountMicros
                }
            }
        }
    }

    return SubscriptionPricing(
        monthlyFormattedPrice = monthlyFormattedPrice,
        monthlyPeriod = monthlyPeriod,
        monthlyPriceMicros = monthlyPriceMicros,
        annualFormattedPrice = annualFormattedPrice,
        annualPeriod = annualPeriod,
        annualPriceMicros = annualPriceMicros,
        freeFormattedPrice = freeFormattedPrice,
        monthlyIntroFormattedPrice = monthlyIntroFormattedPrice,
        monthlyIntroPeriod = monthlyIntroPeriod,
        monthlyIntroPriceMicros = monthlyIntroPriceMicros,
        monthlyIntroCycles = monthlyIntroCycles
    )
}
