/*
 * Wraps the ordered pricing phases of one subscription offer.
 */
package com.fenvelio.billinghelper.google

data class PricingPhasesClone(val pricingPhaseList: List<PricingPhaseClone>)
