/*
 * Value copy of a subscription offer: its base plan, an optional offer id and its pricing phases.
 */
package com.fenvelio.billinghelper.google

data class SubscriptionOfferDetailsClone(

    val basePlanId: String,

    val offerId: String?,
    val pricingPhases: PricingPhasesClone,
) {
}
