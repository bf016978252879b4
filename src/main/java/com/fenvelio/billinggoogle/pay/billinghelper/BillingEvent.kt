package com.fenvelio.billinggoogle.pay.billinghelper

/**
 * What GoogleBillingHelper reports to its BillingListener. Each event belongs to one flow: product
 * details query, owned purchases query, purchase, or consume.
 */
enum class BillingEvent {
    QUERY_PRODUCT_DETAILS_COMPLETE,
    QUERY_PRODUCT_DETAILS_FAILED,
    QUERY_OWNED_PURCHASES_COMPLETE,
    QUERY_OWNED_PURCHASES_FAILED,
    PURCHASE_COMPLETE,
    PURCHASE_FAILED,
    PURCHASE_CANCELLED,
    CONSUME_PURCHASE_SUCCESS,
    CONSUME_PURCHASE_FAILED;

    val isQueryProductDetailsFlow: Boolean
        get() = this == QUERY_PRODUCT_DETAILS_COMPLETE || this == QUERY_PRODUCT_DETAILS_FAILED

    val isQueryOwnedPurchasesFlow: Boolean
        get() = this == QUERY_OWNED_PURCHASES_COMPLETE || this == QUERY_OWNED_PURCHASES_FAILED

    val isPurchaseFlow: Boolean
        get() = this == PURCHASE_COMPLETE || this == PURCHASE_FAILED || this == PURCHASE_CANCELLED

    val isConsumePurchaseFlow: Boolean
        get() = this == CONSUME_PURCHASE_SUCCESS || this == CONSUME_PURCHASE_FAILED
}
