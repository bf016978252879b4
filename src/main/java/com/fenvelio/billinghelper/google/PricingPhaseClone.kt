/*
 * Plain value copy of one pricing phase's price in micros and its currency.
 */
package com.fenvelio.billinghelper.google

data class PricingPhaseClone(
    val priceAmountMicros: Long, val priceCurrencyCode: String
)
