/*
 * Defines the abstract contract for a Google Play billing backend. It keeps mutable state for the
 * last subscription and in-app product ids and tokens. It exposes product-list updates, refreshes,
 * reconnection, purchase launches, consumption and price lookup. Results reach callers through the
 * listener property.
 */
package com.fenvelio.billinghelper

import android.app.Activity

import com.fenvelio.billinghelper.google.GooglePlayBillingHelperListener
import com.fenvelio.billinghelper.google.GooglePlayPriceBean
import com.fenvelio.billinghelper.google.ProductDetailsClone

abstract class BillingGoogle {
    /**
     * Nullable, so implementations must handle having no listener attached.
     */
    abstract var listener: GooglePlayBillingHelperListener?
    abstract var lastSubsPurchaseProductId: String

    abstract var lastInAppPurchaseProductId: String

    abstract var lastSubsPurchaseToken: String

    abstract var lastInAppPurchaseToken: String

    /**
     * A nullable return lets implementations report a product, offer or month combination they
     * cannot resolve.
     */
    abstract fun getGooglePlayPriceBean(
        productID: String,
        offerId: String,
        month: Int
    ): GooglePlayPriceBean?
    abstract fun updateSubsProductList(key: List<String>)
    abstract fun updateInAppProductList(key: List<String>)
    abstract fun refreshProductDetails()

    abstract fun refreshOwnedPurchases()
    abstract fun reConnect()
    abstract fun launchInAppsPurchaseFlow(activity: Activity, productName1: String)
    /**
     * The offerId default of null applies to every override, because Kotlin inherits default
     * arguments.
     */
    abstract fun launchSubsPurchaseFlow(
        activity: Activity,
        userId: Int,
        productName1: String,
        offerId: String? = null,
    )

    abstract fun consumePurchase(purchaseToken: String)
    abstract val isBillingReady: Boolean
    abstract val productDetailsList: List<ProductDetailsClone>

}
