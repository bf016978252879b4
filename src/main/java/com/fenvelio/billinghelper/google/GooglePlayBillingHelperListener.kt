/*
 * Callback contract through which billing code reports network failures, cancellations, other
 * errors, UI resets, country codes and finished purchases to its host.
 */
package com.fenvelio.billinghelper.google

import org.json.JSONException

interface GooglePlayBillingHelperListener {

    fun networkFailed()

    fun updateProductInGoogle()

    fun purchaseCancel()

    fun purchaseOtherError(responseCode: Int?, message: String?)

    fun resetUI()

    fun openPurchaseSuccessFragment(
        subsProductID: String,
        subsPurchaseToken: String,
        inAppProductID: String,
        inAppPurchaseToken: String
    )

    fun updateCountryCode(countryCode: String)

    /**
     * Declared to throw JSONException, so Java callers must handle it.
     */
    @Throws(JSONException::class)
    fun googlePay(
        packageName: String,
        productName: String,
        productID: String,
        offerId: String,
        purchaseToken: String
    )
}
