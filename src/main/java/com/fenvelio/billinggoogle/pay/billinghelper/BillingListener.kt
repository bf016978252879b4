/*
 * Declares the callback contract for billing results, which carries an event, an optional message
 * and an optional response code, plus a country-code update.
 */
package com.fenvelio.billinggoogle.pay.billinghelper

import org.json.JSONException

interface BillingListener {
    // 基础账单结果回调
    @Throws(JSONException::class)
    fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?)

    /**
     * 更新CountryCode
     */
    fun updateCountryCode(countryCode: String)
}
