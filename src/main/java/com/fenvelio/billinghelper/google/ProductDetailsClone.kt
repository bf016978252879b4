/*
 * Value copy of a product; either offer field may be null, depending on the product type.
 */
package com.fenvelio.billinghelper.google

data class ProductDetailsClone(
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetailsClone>?,
    val productId: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetailsClone?
) {

}
